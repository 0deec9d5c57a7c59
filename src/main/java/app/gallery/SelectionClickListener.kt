/*
 * position is fixed when the listener is made; the whole list is redrawn before selectionListener
 * hears of the pick.
 */
package app.gallery

import android.annotation.SuppressLint
import android.view.View

/**
 * Picks position: selects the items up to it and tells the adapter's selectionListener.
 */
class SelectionClickListener(
    private val adapter: SelectionAdapter,
    private val position: Int
) : View.OnClickListener {
    @SuppressLint("NotifyDataSetChanged")
    override fun onClick(v: View?) {
        adapter.selectedPosition = position
        adapter.notifyDataSetChanged()
        adapter.selectionListener(position)
    }
}

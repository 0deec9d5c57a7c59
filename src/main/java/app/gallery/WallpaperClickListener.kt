/*
 * Forwards no position; while clickListener is null the click is dropped.
 */
package app.gallery

import android.view.View

/**
 * A click on a pager row, handed to the adapter's listener.
 */
class WallpaperClickListener(
    private val adapter: WallpaperAdapter,
    private val holder: WallpaperAdapter.WallpaperHolder
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.clickListener?.onClick()
    }
}

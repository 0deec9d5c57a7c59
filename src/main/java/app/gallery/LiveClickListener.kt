/*
 * The click carries no position or view; while clickListener is null it does nothing.
 */
package app.gallery

import android.view.View

/**
 * A click on a live row's action view, handed to the adapter's listener.
 */
class LiveClickListener(
    private val adapter: LiveWallpaperAdapter,
    private val holder: LiveWallpaperAdapter.LiveWallpaperHolder
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.clickListener?.onClick()
    }
}

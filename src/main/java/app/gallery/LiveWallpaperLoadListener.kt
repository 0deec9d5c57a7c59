package app.gallery

import android.graphics.drawable.Drawable
import android.view.View
import app.loader.ImageLoadCallback

/**
 * Shows the holder's loading view when a load starts and hides it once the drawable is ready.
 */
class LiveWallpaperLoadListener(private val holder: LiveWallpaperAdapter.LiveWallpaperHolder) :
    ImageLoadCallback<Drawable> {
    override fun onResourceReady(resource: Drawable?) {
        holder.binding?.loadingView?.setVisibility(View.GONE)
    }

    override fun onLoadStarted() {
        holder.binding?.loadingView?.setVisibility(View.VISIBLE)
    }
}

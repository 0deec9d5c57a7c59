/*
 * Toggles a wallpaper row's loading view around its drawable load: the view is shown when the load
 * starts and hidden once the drawable is ready. Both steps do nothing when the holder's binding is
 * null.
 */
package app.gallery

import android.graphics.drawable.Drawable
import android.view.View
import app.loader.ImageLoadCallback

class WallpaperLoadListener(private val holder: WallpaperAdapter.WallpaperHolder) : ImageLoadCallback<Drawable> {
    override fun onResourceReady(resource: Drawable?) {
        val binding = holder.binding
        if (binding != null) {
            binding.loadingView?.setVisibility(View.GONE)
        }
    }

    override fun onLoadStarted() {
        val binding = holder.binding
        if (binding != null) {
            binding.loadingView?.setVisibility(View.VISIBLE)
        }
    }
}

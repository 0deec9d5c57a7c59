/*
 * Shows the card's loading view when a drawable load starts and hides it once the drawable is
 * ready, and it skips both steps when the holder's binding is null.
 */
package app.gallery

import android.graphics.drawable.Drawable
import android.view.View
import app.loader.ImageLoadCallback

class CardWallpaperLoadListener(private val holder: CardWallpaperAdapter.CardHolder) :
    ImageLoadCallback<Drawable> {
    override fun onResourceReady(resource: Drawable?) {
        holder.binding?.loadingView?.setVisibility(View.GONE)
    }

    override fun onLoadStarted() {
        holder.binding?.loadingView?.setVisibility(View.VISIBLE)
    }
}

/*
 * Lets one object serve as Glide's request listener while handling only two events: the Glide
 * callbacks have default bodies that forward to the short methods.
 */
package app.loader

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Glide request listener reduced to two calls: onResourceReady once the image is there, and
 * onLoadStarted while it is not (a failed load is shown as still loading). Neither consumes the
 * event, so Glide still sets the image on its target.
 */
interface ImageLoadCallback<R> : RequestListener<R> {
    fun onResourceReady(resource: R?)

    fun onLoadStarted()

    /**
     * The exception and model are dropped; returning false lets Glide go on to show its error
     * drawable.
     */
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<R>, isFirstResource: Boolean): Boolean {
        onLoadStarted()
        return false
    }

    override fun onResourceReady(resource: R & Any, model: Any, target: Target<R>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        onResourceReady(resource)
        return false
    }
}

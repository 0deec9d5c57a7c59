/*
 * Starts muted, looping video playback on the live preview surface once the surface exists; size
 * changes and destruction of the surface are ignored.
 */
package app.preview

import android.view.SurfaceHolder
import com.Zenrofen.wallpaper.background.app.ui.PreviewLiveActivity

class LiveSurfaceCallback(
    private val activity: PreviewLiveActivity
) : SurfaceHolder.Callback {

    override fun surfaceCreated(holder: SurfaceHolder) {
        try {
            activity.mediaPlayer?.apply {
                // Reset clears any earlier source, so setDataSource is legal on a reused player.
                reset()
                setDataSource(activity, activity.getVideoUri()!!)
                setDisplay(holder)
                isLooping = true
                setVolume(0f, 0f)
                setOnPreparedListener { it.start() }
                // Preparing asynchronously keeps the UI thread free; playback begins in the
                // prepared listener.
                prepareAsync()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}
    override fun surfaceDestroyed(holder: SurfaceHolder) {}
}

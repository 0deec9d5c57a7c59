/*
 * Reacts to the splash ad's outcome. When the ad is shown, every placement is reloaded. A failed
 * show or a closed ad moves the splash activity on to MainActivity.
 */
package app.preview

import android.content.Intent
import app.ads.AdWrapper
import com.Zenrofen.wallpaper.background.app.ui.MainActivity
import com.Zenrofen.wallpaper.background.app.ui.SplashTepActivity

class SplashAdCallback(private val activity: SplashTepActivity) : AdWrapper.AdShowCallback {

    override fun onShown() {
        var wrapper = AdWrapper.getInstance()
        wrapper.loadAllPlacements(activity)
    }

    override fun onShowFailed() {
        // The isFinishing check stops a later callback, or a splash that is already closing, from
        // launching MainActivity a second time.
        if (!activity.isFinishing) {
            val intent = Intent(activity, MainActivity::class.java)
            activity.startActivity(intent)
            activity.finish()
        }
    }

    override fun onClosed() {
        if (!activity.isFinishing) {
            val intent = Intent(activity, MainActivity::class.java)
            activity.startActivity(intent)
            activity.finish()
        }
    }
}

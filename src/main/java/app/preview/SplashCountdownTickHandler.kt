/*
 * On each countdown tick while firstRun is set, shows the first non-empty placement that
 * pickPlacement offers.
 */
package app.preview

import android.util.Log
import app.ads.AdWrapper
import com.Zenrofen.wallpaper.background.app.ui.SplashTepActivity

class SplashCountdownTickHandler(private val activity: SplashTepActivity) : Function1<String, Unit> {
    override operator fun invoke(secondsLeft: String) {
        Log.d(activity.tag, "倒计时 nex=$secondsLeft")
        if (activity.firstRun) {
            val placement = AdWrapper.getInstance().pickPlacement()
            if (placement.isNotEmpty()) {
                Log.d(activity.tag, "倒计时 nex=$secondsLeft  hasAd=$placement")
                // Clearing firstRun before showAd keeps later ticks and SplashCountdownEndHandler
                // from showing a second ad.
                activity.firstRun = false
                SplashTepActivity.showAd(activity, placement)
            }
        }
    }
}

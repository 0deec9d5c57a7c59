package app.preview

import android.util.Log
import app.ads.AdWrapper
import com.Zenrofen.wallpaper.background.app.ui.SplashTepActivity

class SplashCountdownTickHandler(private val activity: SplashTepActivity) : Function1<String, Unit> {
    override operator fun invoke(nex: String) {
        Log.d(activity.tag, "倒计时 nex=$nex")
        if (activity.firstRun) {
            var wrapper = AdWrapper.getInstance()
            val hasAd = wrapper.pickPlacement()
            // An empty placement means no ad is ready. firstRun is cleared before showing, so
            // later ticks and the end handler skip showing.
            if (hasAd.isNotEmpty()) {
                Log.d(activity.tag, "倒计时 nex=$nex  hasAd=$hasAd")
                activity.firstRun = false
                SplashTepActivity.showAd(activity, hasAd)
            }
        }
    }
}

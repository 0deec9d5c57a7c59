/*
 * Runs when the splash countdown ends. If firstRun is still set, it shows the placement that
 * pickPlacement returns when that is non-empty, and otherwise shows inst_splash.
 */
package app.preview

import android.util.Log
import app.ads.AdWrapper
import com.Zenrofen.wallpaper.background.app.ui.SplashTepActivity

class SplashCountdownEndHandler(private val activity: SplashTepActivity) : Function0<Unit> {
    override operator fun invoke() {
        Log.d(activity.tag, "倒计时结束")

        // SplashCountdownTickHandler clears firstRun once it shows an ad, so this branch runs only
        // when no tick did.
        if (activity.firstRun) {
            // 获取广告实例
            var wrapper = AdWrapper.getInstance()

            // 检查是否有可用广告
            val cacheAd = wrapper.pickPlacement()
            Log.d(activity.tag, "倒计时 结束   needShowAd  cacheAd=$cacheAd ")

            if (cacheAd.isNotEmpty()) {
                SplashTepActivity.showAd(activity, cacheAd)
            } else {
                SplashTepActivity.showAd(activity, "inst_splash")
            }
        }
    }
}

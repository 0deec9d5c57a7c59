/*
 * Countdown-start callback that only logs. The coroutine scope it receives is never used.
 */
package app.preview

import android.util.Log
import com.Zenrofen.wallpaper.background.app.ui.SplashTepActivity
import kotlinx.coroutines.CoroutineScope

class SplashCountdownStartHandler(private val activity: SplashTepActivity) : Function1<CoroutineScope, Unit> {
    override operator fun invoke(scope: CoroutineScope) {
        Log.d(activity.tag, "倒计时 开始")
    }
}

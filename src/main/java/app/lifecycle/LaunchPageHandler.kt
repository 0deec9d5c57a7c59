package app.lifecycle

import android.util.Log

import com.Zenrofen.wallpaper.background.app.MyApp

/**
 * 如果启动页已经展示了，那么不重复展示
 */
class LaunchPageHandler(val app: MyApp): (Int) -> Unit {
    override fun invoke(startedCount: Int) {
        //要显示开屏页吗？
        Log.d("--lumo--", "${app.inBackground.get()} | $startedCount | ${!ActivityTracker.hasSplashActivity()}")
        // This check runs before inBackground is rewritten below, so it sees the previous value.
        if (app.inBackground.get() && startedCount > 0 && !ActivityTracker.hasSplashActivity()) {
            app.splashPending.set(true)
            Log.d("--lumo--", "需要显示启动页")
        }

        //sdk未就绪时，仅在没有已启动页面时置位
        if (!app.adShowing.get()) {
            // This is true only when no activity is started, and false on every other call.
            app.inBackground.set(startedCount == 0)
        }
    }
}

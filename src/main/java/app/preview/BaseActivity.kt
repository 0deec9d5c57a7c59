package app.preview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.Zenrofen.wallpaper.background.app.MyApp
import com.Zenrofen.wallpaper.background.app.ui.SplashTepActivity
import com.Zenrofen.wallpaper.background.app.R
import viewmodel.ConfigViewModel

abstract class BaseActivity : AppCompatActivity() {

    private val viewModel by viewModels<ConfigViewModel>()

    /**
     * Final, so subclasses supply their view through createContentView and hook in through
     * onSetupComplete instead of overriding onCreate.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The status bar is painted white and given dark icons (light appearance), so both
        // settings have to change together.
        val color = resources.getColor(R.color.white)
        window.run {
            this.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            this.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            this.statusBarColor = color
        }
        val insetsController: WindowInsetsControllerCompat = WindowCompat.getInsetsController(window, window.decorView)
        with(insetsController) {
            isAppearanceLightStatusBars = true
        }
        setContentView(createContentView())
        val content = findViewById<View>(android.R.id.content) as ViewGroup
        content.getChildAt(0)?.fitsSystemWindows = true
        // The view model outlives activity recreation. The first creation records the
        // configuration, and each later one replaces it with the current configuration.
        if (viewModel.configuration == null) {
            viewModel.configuration = resources.configuration
        } else {
            resources.configuration.diff(viewModel.configuration)
            viewModel.configuration = resources.configuration
        }
        // Runs after setContentView, so subclasses can use the content view here.
        onSetupComplete()
    }

    open fun onSetupComplete() {
    }

    abstract fun createContentView() : View

    // Shows the splash screen again when the app comes back after more than 15 s,
    // unless an ad was clicked within the last 15 s.
    final override fun onStart() {
        super.onStart()
        val now = System.currentTimeMillis()
        val lastActiveAt = MyApp.app.getSharedPreferences("chat_mate", Context.MODE_PRIVATE)
            .getLong("last_active_milli", 0L)
        val sinceLastActive = now.minus(lastActiveAt)
        val nowForAd = System.currentTimeMillis()
        val lastClickAdAt = MyApp.app.getSharedPreferences("chat_mate", Context.MODE_PRIVATE)
            .getLong("last_ad_clicked_at", 0L)
        val sinceAdClick = nowForAd.minus(lastClickAdAt)
        // True when less than 15 s have passed since the stored activity time. A missing key reads
        // as 0, so the gap is the whole clock value and the check fails.
        val backTooSoon = 15_000L > sinceLastActive
        val adClickedRecently = 15_000L > sinceAdClick
        Log.d("splash_show_up", "间隔时间判断[$backTooSoon|$adClickedRecently] ${sinceLastActive/1000} / ${sinceAdClick/1000}")
        // An early return leaves the timestamp unchanged, so the 15 s gap keeps counting from the
        // last stop or the last time the check passed. Example: stored 20,000 ms ago means the
        // code goes on.
        if (backTooSoon || !MyApp.app.splashPending.get()) {
            return
        }
        Log.d("splash_show_up","show splash! - $localClassName")
        val currentTimeMillis = System.currentTimeMillis()
        MyApp.app.getSharedPreferences("chat_mate", Context.MODE_PRIVATE).edit()
            .putLong("last_active_milli", currentTimeMillis).apply()
        if (!adClickedRecently && !MyApp.app.adShowing.get()) {
            // Clearing this makes every later onStart return early at the check above until the
            // flag is set true again.
            MyApp.app.splashPending.set(false)
            Log.d("splash_show_up", "$localClassName 跳转到开屏页")
            startActivity(Intent(this, SplashTepActivity::class.java))
        }
    }

    // Records when the app was last in front, so the next onStart measures the time away.
    override fun onStop() {
        super.onStop()
        MyApp.app.getSharedPreferences("chat_mate", Context.MODE_PRIVATE).edit()
            .putLong("last_active_milli", System.currentTimeMillis()).apply()
    }
}

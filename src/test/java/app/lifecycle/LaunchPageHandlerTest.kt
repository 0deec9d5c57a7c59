/*
 * Takes MainActivity through stop and start again and returns which activity, if any, it started
 * on coming back. The "chat_mate" values last_active_milli and last_ad_clicked_at are backdated or
 * set to fake a long absence or a recent ad click.
 */
package app.lifecycle

import android.content.Context
import app.ads.idle
import app.sdk.AdSdk
import com.Zenrofen.wallpaper.background.app.MyApp
import com.Zenrofen.wallpaper.background.app.ui.MainActivity
import com.Zenrofen.wallpaper.background.app.ui.SplashTepActivity
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Coming back to the app after more than 15 s shows the splash again, unless an ad was just clicked. */
@RunWith(RobolectricTestRunner::class)
class LaunchPageHandlerTest {
    private var main: ActivityController<MainActivity>? = null

    /** Activities that earlier tests in this JVM left started do not count. */
    @Before
    fun noLeftovers() {
        ActivityTracker.startedCount = 0
        ActivityTracker.activities.clear()
    }

    @After
    fun clear() {
        // Null-safe, so a test that failed before building main has nothing to tear down.
        main?.pause()?.stop()?.destroy()
        AdSdk.instance = null
    }

    private fun twentySecondsAgo() = MyApp.app.getSharedPreferences("chat_mate", Context.MODE_PRIVATE).edit()
        .putLong("last_active_milli", System.currentTimeMillis() - 20_000L).commit()

    private fun leaveAndComeBack(awayFor20s: Boolean = true): String? {
        // setup runs create, start and resume; the controller is kept so clear can destroy it.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup().also { main = it }
        idle()
        // Drops the starts made during launch, so only a start made on coming back is read.
        shadowOf(controller.get()).clearNextStartedActivities()
        // the last splash check was 20 s ago
        twentySecondsAgo()
        controller.pause().stop()
        // the app was last active 20 s ago
        if (awayFor20s) twentySecondsAgo()
        // start alone, without resume, is enough for the splash check to run.
        controller.start()
        // The class name of the started activity, or null when nothing was started.
        return shadowOf(controller.get()).nextStartedActivity?.component?.className
    }

    @Test
    fun comingBackShowsTheSplash() {
        assertEquals(SplashTepActivity::class.java.name, leaveAndComeBack())
    }

    @Test
    fun noSplashAfterAShortAbsence() {
        // Without the after-stop stamp, coming back must start nothing.
        assertNull(leaveAndComeBack(awayFor20s = false))
    }

    @Test
    fun noSplashRightAfterAnAdClick() {
        // A click stamped now outweighs the 20 s absence.
        MyApp.app.getSharedPreferences("chat_mate", Context.MODE_PRIVATE).edit()
            .putLong("last_ad_clicked_at", System.currentTimeMillis()).commit()
        assertNull(leaveAndComeBack())
    }
}

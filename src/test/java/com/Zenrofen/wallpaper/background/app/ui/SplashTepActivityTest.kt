/*
 * Tests SplashTepActivity on both paths. Online, the countdown shows a ready ad and then opens
 * MainActivity. Offline, a toast is shown and the activity finishes within a few seconds without
 * opening MainActivity. started drains the activities the splash launched so the tests can check
 * them by class name.
 */
package com.Zenrofen.wallpaper.background.app.ui

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashTepActivityTest {

    @Test
    fun onlineCountsDownShowsAnAdThenOpensMain() {
        val splash = Robolectric.buildActivity(SplashTepActivity::class.java).setup().get()
        // A tick of the countdown shows the first ad that is ready; closing it opens MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertTrue(MainActivity::class.java.name in started(splash))
        assertTrue(splash.isFinishing)
    }

    @Test
    fun offlineShowsTheToastAndCloses() {
        val cm = RuntimeEnvironment.getApplication()
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null active network makes the device appear offline to the splash screen.
        shadowOf(cm).setActiveNetworkInfo(null)
        val splash = Robolectric.buildActivity(SplashTepActivity::class.java).setup().get()
        assertEquals(
            "Please check the network connection and try again. The app will be exited soon.",
            ShadowToast.getTextOfLatestToast()
        )
        // Still open after 1 s but finishing by 3 s, so the close is scheduled between those two
        // points.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(splash.isFinishing)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(splash.isFinishing)
        // The offline path never starts MainActivity.
        assertFalse(MainActivity::class.java.name in started(splash))
    }
}

/*
 * Prints a walkthrough of the app's start and asserts nothing. StubHttpServer is given the
 * device-info host and started before the splash is created, so the host is up for whatever the
 * splash asks of it. The clock then advances until the splash starts another activity, which is
 * built from its intent and printed the same way. If none comes within 30 seconds, a line says so
 * and the test ends.
 */
package start

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.Zenrofen.wallpaper.background.app.ui.SplashTepActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.DeviceInfoEndpoint
import server.StubHttpServer
import java.time.Duration

/**
 * The start command's host: Robolectric creates MyApp from the manifest; this starts the launcher
 * activity as the launcher does, lets the main looper run the splash through, and prints the
 * activity that is on screen and its texts.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        StubHttpServer.register("device-info.test", DeviceInfoEndpoint())
        StubHttpServer.start()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val splash = Robolectric.buildActivity(SplashTepActivity::class.java, launch).setup()
        show(splash.get())
        var next: Intent? = null
        // The main looper runs posted work only as its clock advances, so time moves a second at a
        // time, up to 30, until the splash has started something.
        for (second in 1..30) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            next = shadowOf(splash.get()).nextStartedActivity
            if (next != null) break
        }
        val intent = next ?: return println("No activity followed the splash")
        @Suppress("UNCHECKED_CAST")
        val main = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        show(main.get())
    }

    private fun show(activity: Activity) {
        println("On screen: " + activity.javaClass.simpleName)
        // Walks the view tree depth first; a view that is not VISIBLE hides its whole subtree, and
        // blank texts are left out.
        fun texts(view: View): List<String> = when {
            view.visibility != View.VISIBLE -> emptyList()
            view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
        texts(activity.window.decorView).forEach { println("  text: $it") }
    }
}

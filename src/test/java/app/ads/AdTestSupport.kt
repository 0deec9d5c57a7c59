/*
 * Helpers for Robolectric's paused main looper: idle moves the fake clock on and runs due tasks.
 */
package app.ads

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Runs the main looper with its clock moved on by ms. */
fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

/** Runs the main looper until cond holds (work on other threads included), for up to 10 s. */
fun waitFor(cond: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!cond()) {
        check(System.currentTimeMillis() < end) { "condition not met in 10 s" }
        // Each pass moves the fake clock 50 ms, and the real sleep gives other threads time before
        // cond is checked again.
        idle(50)
        Thread.sleep(10)
    }
}

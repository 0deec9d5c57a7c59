package scheduler

import android.os.Handler
import android.os.Looper

/**
 * Posts delayed work to the main thread through a new Handler on each call, so callers get nothing
 * to cancel it with.
 */
object UiScheduler {
    /** Runs [block] on the main looper after [ms] milliseconds. */
    fun runDelayed(ms: Long, block: () -> Unit) {
        Handler(Looper.getMainLooper()).postDelayed(block, ms)
    }
}

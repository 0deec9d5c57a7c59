/*
 * Builds the coroutine body without running it; the caller launches it.
 */
package timer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * The splash countdown: start, then next(seconds left) once a second for count seconds, then end.
 * Launched in the activity's lifecycleScope, so it stops when the activity is destroyed.
 */
@Suppress("FunctionName")
fun SplashFlow(
    count: Int,
    start: (CoroutineScope) -> Unit,
    end: () -> Unit,
    next: (String) -> Unit
): suspend CoroutineScope.() -> Unit = {
    start(this)
    for (remaining in count downTo 1) {
        // count 3 emits "3", "2" and "1" one second apart, and end follows about 3 s after start.
        // count 0 calls end at once.
        next(remaining.toString())
        delay(1000)
    }
    end()
}

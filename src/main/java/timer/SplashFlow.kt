package timer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

/**
 * The splash countdown: start, then next(seconds left) once a second for count seconds, then end.
 * Launched in the activity's lifecycleScope, so it stops when the activity is destroyed.
 * completion is the continuation slot of the original lambda class; callers pass null.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun SplashFlow(
    count: Int,
    start: (CoroutineScope) -> Unit,
    end: () -> Unit,
    next: (String) -> Unit,
    completion: Continuation<Unit>?
): suspend CoroutineScope.() -> Unit = {
    start(this)
    for (remaining in count downTo 1) {
        next(remaining.toString())
        delay(1000)
    }
    end()
}

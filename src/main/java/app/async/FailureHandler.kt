package app.async

/**
 * Ignores the thrown cause and calls release on target with value, which is always null.
 */
class FailureHandler(val target: Releasable): (Throwable) -> Unit {
    val value: Any? = null

    override fun invoke(cause: Throwable) {
        target.release(value)
    }
}

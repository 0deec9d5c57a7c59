/*
 * Implementations must accept null in release, since some callers pass it.
 */
package app.async

/**
 * Takes back a value handed out earlier; FailureHandler passes null.
 */
interface Releasable {
    fun release(value: Any?)
}

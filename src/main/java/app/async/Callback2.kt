/*
 * Declares a suspending await that returns a value and a complete method that accepts one result.
 */
package app.async

interface Callback2 {
    suspend fun await(): Any?

    fun complete(result: Any?)
}

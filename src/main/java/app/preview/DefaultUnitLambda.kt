/*
 * Shared singleton no-op callback that returns Unit and ignores every call.
 */
package app.preview

object DefaultUnitLambda : Function0<Unit> {
    override operator fun invoke() {}
}

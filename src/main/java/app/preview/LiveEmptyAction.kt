/*
 * A no-op callback, used as the live dialog's finish handler.
 */
package app.preview

object LiveEmptyAction : Function0<Unit> {
    override fun invoke() {}
}

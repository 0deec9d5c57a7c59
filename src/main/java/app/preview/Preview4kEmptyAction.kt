/*
 * A no-op callback, used as the 4K dialog's finish handler.
 */
package app.preview

object Preview4kEmptyAction : Function0<Unit> {
    override fun invoke() {}
}

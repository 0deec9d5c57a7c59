/*
 * Base dialog that fixes the order of setup: the subclass builds its content view, and then the
 * window is sized.
 */
package dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.FrameLayout

abstract class ScaledWidthDialog(
    val ctx: Context
) : Dialog(ctx, 2132017162) {

    /**
     * Final, so every subclass keeps this order; applyWidth overrides read the binding that
     * createContentView sets.
     */
    public final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(createContentView())
        applyWidth()
    }

    abstract fun createContentView(): FrameLayout

    open fun applyWidth() {
        val params = window!!.attributes
        // The dialog takes 80% of the screen width
        params.width = (ctx.resources.displayMetrics.widthPixels * 0.8).toInt()
        window!!.attributes = params
    }
}

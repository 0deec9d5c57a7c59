/*
 * Shows a dialog with a close icon and three choices (home screen, lock screen or both) and
 * reports the choice through optional callbacks. The caller's setup block assigns the callbacks
 * when the object is built. ScaledWidthDialog.onCreate then inflates the layout through
 * createContentView and wires the clicks in applyWidth, so the binding exists before any handler
 * reads it. Each choice closes the dialog before its callback runs.
 */
package dialogs

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import ads.LolAds
import databinding.OptionsDialogBinding

class OptionsDialog(ctx: Context, setup: OptionsDialog.() -> Unit) : ScaledWidthDialog(ctx) {

    var onHomeClick: (() -> Unit)? = null
    var onLockClick: (() -> Unit)? = null
    var onBothClick: (() -> Unit)? = null

    lateinit var binding: OptionsDialogBinding

    /**
     * Runs after the property initializers above, so callbacks assigned by setup are not reset to
     * null; moving this block above them would discard them.
     */
    init {
        setup()
    }

    override fun createContentView(): FrameLayout {
        val view = LayoutInflater.from(ctx).inflate(2131558476, null, false)
        // Id of the view being looked up, reported if it is missing
        var missingId = 2131362147
        val ivClose = ViewBindings.findChildViewById<ImageView>(view, 2131362147)
        // The lookups are nested so the first missing view stops the chain; the title TextView is
        // checked but not kept in the binding.
        if (ivClose != null) {
            missingId = 2131362175
            val llBoth = ViewBindings.findChildViewById<LinearLayout>(view, 2131362175)
            if (llBoth != null) {
                missingId = 2131362177
                val llHomeScreen = ViewBindings.findChildViewById<LinearLayout>(view, 2131362177)
                if (llHomeScreen != null) {
                    missingId = 2131362178
                    val llLockScreen = ViewBindings.findChildViewById<LinearLayout>(view, 2131362178)
                    if (llLockScreen != null) {
                        missingId = 2131362916
                        if (ViewBindings.findChildViewById<TextView>(view, 2131362916) != null) {
                            binding = OptionsDialogBinding(view as FrameLayout, ivClose, llBoth, llHomeScreen, llLockScreen)
                            return binding.root
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun applyWidth() {
        super.applyWidth()
        setCancelable(true)
        setCanceledOnTouchOutside(true)

        // Close only dismisses, while the three options dismiss first and then call their callback
        // if one was set.
        LolAds.onClick(binding.ivClose) { dismiss() }
        LolAds.onClick(binding.llHomeScreen) {
            dismiss(); onHomeClick?.invoke()
        }
        LolAds.onClick(binding.llLockScreen) {
            dismiss(); onLockClick?.invoke()
        }
        LolAds.onClick(binding.llBoth) {
            dismiss(); onBothClick?.invoke()
        }
    }
}

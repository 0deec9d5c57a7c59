package databinding

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

/** Views of options_dialog. */
class OptionsDialogBinding(
    val root: FrameLayout,
    val ivClose: ImageView,
    val llBoth: LinearLayout,
    val llHomeScreen: LinearLayout,
    val llLockScreen: LinearLayout
)

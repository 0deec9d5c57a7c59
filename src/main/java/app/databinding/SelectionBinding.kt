package app.databinding

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Views of the selection layout; the root is also the clickable item.
 */
class SelectionBinding(
    val root: ConstraintLayout,
    val itemLayout: ConstraintLayout,
    val iconView: ImageView
)

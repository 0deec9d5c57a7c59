package databinding

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

/**
 * Views of picker_dialog.
 */
class PickerDialogBinding(
    val root: ConstraintLayout,
    val rvItems: RecyclerView,
    val tvCancel: TextView,
    val tvConfirm: TextView
)

package databinding

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar

/** Views of progress_dialog. */
class ProgressDialogBinding(
    val root: FrameLayout,
    val ivClose: ImageView,
    val progressBar: RoundCornerProgressBar,
    val percentText: TextView,
    val titleText: TextView
)

package databinding

import android.widget.LinearLayout
import android.widget.TextView

/**
 * Views of the about layout.
 */
class AboutBinding(
    val root: LinearLayout,
    val tvPick: TextView,
    val tvBack: TextView,
    val tvVersion: TextView
)

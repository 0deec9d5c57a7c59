package databinding

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2

/** Views of activity_preview_4k. */
class ActivityPreview4kBinding(val root: FrameLayout, val ivBack: ImageView, val tvSet: TextView, val viewPage: ViewPager2)

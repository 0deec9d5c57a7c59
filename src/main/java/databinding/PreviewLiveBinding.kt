package databinding

import android.view.SurfaceView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2

/** Views of activity_preview_live. */
class PreviewLiveBinding(
    val root: FrameLayout,
    val flPlay: FrameLayout,
    val ivBack: ImageView,
    val ivClose: ImageView,
    val surface: SurfaceView,
    val tvSet: TextView,
    val pager: ViewPager2
)

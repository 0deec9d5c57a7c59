package databinding

import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.SegmentTabLayout

/**
 * Views of main_tabs.
 */
class MainTabsBinding(
    val root: LinearLayout,
    val tabLayout: SegmentTabLayout,
    val viewPager: ViewPager
)

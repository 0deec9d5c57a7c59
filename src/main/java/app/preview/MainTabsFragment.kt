/*
 * Shows three pages in a ViewPager under a segmented tab bar and keeps the selected tab and page
 * in step in both directions. Titles come from string resources when the fragment is constructed,
 * and the pages come from TabFragmentFactory with arguments 1 to 3 once the content is ready.
 */
package app.preview

import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.ViewPager
import com.Zenrofen.wallpaper.background.app.MyApp
import com.flyco.tablayout.SegmentTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import databinding.MainTabsBinding

class MainTabsFragment : BaseFragment() {

    private lateinit var binding: MainTabsBinding

    /**
     * Read through MyApp.app at construction; its three entries line up by index with the three
     * pages added in onContentReady.
     */
    val titles:   Array<String> = arrayOf(
        MyApp.app.getString(2131952048),
        MyApp.app.getString(2131952050),
        MyApp.app.getString(2131952049))

    override fun createContentView(): View {
        val root = layoutInflater.inflate(2131558477, null, false)
        var missingId = 2131362483
        val tabLayout = ViewBindings.findChildViewById<SegmentTabLayout>(root, 2131362483)
        if (tabLayout != null) {
            missingId = 2131362937
            val viewPager = ViewBindings.findChildViewById<ViewPager>(root, 2131362937)
            if (viewPager != null) {
                val layout = root as LinearLayout
                binding = MainTabsBinding(layout, tabLayout, viewPager)
                return layout
            }
        }
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    private val fragments = arrayListOf<Fragment>()

    override fun onContentReady() {
        // Clearing first keeps the list at three pages if onContentReady runs again for a
        // recreated view.
        fragments.clear()
        fragments.add(TabFragmentFactory.newInstance(1))
        fragments.add(TabFragmentFactory.newInstance(2))
        fragments.add(TabFragmentFactory.newInstance(3))
        // A limit of 3 covers both other pages from any position, so none of the three pages is
        // destroyed while swiping.
        binding.viewPager.offscreenPageLimit = 3
        binding.tabLayout.setTabData(titles)
        binding.tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                binding.viewPager.currentItem = position
            }
            override fun onTabReselect(position: Int) {}
        })
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageSelected(position: Int) {
                binding.tabLayout.currentTab = position
            }
        })
        // The adapter reads the fragments list by index, so position 0 maps to the page made with
        // argument 1 and lines up with the first title.
        binding.viewPager.adapter = object : FragmentPagerAdapter(childFragmentManager) {
            override fun getCount(): Int = fragments.size
            override fun getItem(position: Int): Fragment = fragments[position]
        }
    }
}

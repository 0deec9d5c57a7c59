/*
 * Tests MainActivity's bottom bar, the home segment tabs and recreation. Each tab fragment is
 * found by its class name as the tag. Tests check visibility through isVisible and isHidden, icon
 * resources through the shadow drawable, and label alpha. One test recreates the activity with the
 * rating picker open; another checks that the segment tabs and the ViewPager follow each other in
 * both directions.
 */
package com.Zenrofen.wallpaper.background.app.ui

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.preview.AboutFragment
import app.preview.MainTabsFragment
import app.preview.PickerDialogFragment
import app.wallpaper.WallpaperData
import com.Zenrofen.wallpaper.background.app.R
import com.flyco.tablayout.SegmentTabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /**
     * Returns null until a fragment with that tag has been added.
     */
    private fun MainActivity.tab(c: Class<out Fragment>) = supportFragmentManager.findFragmentByTag(c.name)

    @Test
    fun tabsSwitchFragmentsIconsAndLabels() {
        val main = startMain()
        assertTrue(main.tab(MainTabsFragment::class.java)!!.isVisible)

        // Settings shows About and hides home. The settings icon switches to its active drawable
        // and home to its normal one, and the active label gets alpha 1 while the other gets 0.44.
        main.binding.llSettings.performClick()
        idleUntil { main.tab(AboutFragment::class.java)?.isVisible == true }
        assertTrue(main.tab(MainTabsFragment::class.java)!!.isHidden)
        assertEquals(R.drawable.ic_settings_active, shadowOf(main.binding.ivSettings.drawable).createdFromResId)
        assertEquals(R.drawable.ic_home_normal, shadowOf(main.binding.ivHome.drawable).createdFromResId)
        assertEquals(1f, main.binding.tvSettings.alpha)
        assertEquals(0.44f, main.binding.tvHome.alpha)

        main.binding.llHome.performClick()
        idleUntil { main.tab(MainTabsFragment::class.java)!!.isVisible }
        assertTrue(main.tab(AboutFragment::class.java)!!.isHidden)
        assertEquals(R.drawable.ic_home_active, shadowOf(main.binding.ivHome.drawable).createdFromResId)
        assertEquals(1f, main.binding.tvHome.alpha)
    }

    @Test
    fun recreatedWithTheRatingPickerOpenItShowsHomeAlone() {
        // The activity is built directly rather than through startMain, so the test waits for the
        // catalogue itself first.
        idleUntil { WallpaperData.fourKItems.isNotEmpty() }
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        controller.get().binding.llSettings.performClick()
        idleUntil { controller.get().tab(AboutFragment::class.java)?.isVisible == true }
        val about = controller.get().tab(AboutFragment::class.java)!!
        // Clicking tvPick adds the picker as a child fragment of About, which is what the wait
        // below checks.
        about.requireView().findViewById<View>(R.id.tvPick).performClick()
        idleUntil { about.childFragmentManager.fragments.isNotEmpty() }

        // recreate destroys and rebuilds the activity, and its fragments come back from saved
        // state. Home is visible again, while the hidden About still holds exactly one child, the
        // PickerDialogFragment.
        controller.recreate()
        val main = controller.get()
        idleUntil { main.tab(MainTabsFragment::class.java)?.isVisible == true }
        assertTrue(main.tab(AboutFragment::class.java)!!.isHidden)
        assertTrue(main.tab(AboutFragment::class.java)!!.childFragmentManager.fragments.single() is PickerDialogFragment)
    }

    @Test
    fun homeSegmentsAndPagesStayInStep() {
        val main = startMain()
        val root = main.tab(MainTabsFragment::class.java)!!.requireView()
        val tabs = root.findViewById<SegmentTabLayout>(R.id.tabLayout)
        val pager = root.findViewById<ViewPager>(R.id.viewPager)
        // The segment titles are read by index; their order matches the pager pages.
        assertEquals(listOf("4D", "Live", "4K"), (0..2).map { tabs.getTitleView(it).text.toString() })

        // Moving the pager must move the selected segment (pager to tabs).
        pager.currentItem = 2
        idleUntil { tabs.currentTab == 2 }

        (tabs.getTitleView(1).parent.parent as View).performClick()
        idleUntil { pager.currentItem == 1 }
        assertEquals(1, tabs.currentTab)
        assertEquals(3, pager.adapter!!.count)
    }
}

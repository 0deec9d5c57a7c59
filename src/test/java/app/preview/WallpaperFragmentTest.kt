/*
 * Drives the home grid of wallpaper cards under Robolectric and compares it with the WallpaperData
 * catalogue. The helpers form one path: page fetches a WallpaperFragment from the tabs fragment's
 * ViewPager adapter, and grid finds its RecyclerView. shown waits for an item count and compares
 * ids in order, drag sends a down, move, up gesture to the refresh layout, and open clicks a card
 * and captures the activity it starts. The first test runs load-more, refresh and click in that
 * order. The second checks that each of the three pages opens its own preview screen.
 */
package app.preview

import android.os.SystemClock
import android.view.MotionEvent
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.gallery.CardWallpaperAdapter
import app.wallpaper.WallpaperData
import com.Zenrofen.wallpaper.background.app.R
import com.Zenrofen.wallpaper.background.app.ui.MainActivity
import com.Zenrofen.wallpaper.background.app.ui.Preview4DActivity
import com.Zenrofen.wallpaper.background.app.ui.Preview4kActivity
import com.Zenrofen.wallpaper.background.app.ui.PreviewLiveActivity
import com.Zenrofen.wallpaper.background.app.ui.idleUntil
import com.Zenrofen.wallpaper.background.app.ui.startMain
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import model.WallpaperItem
import model.WallpaperList
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WallpaperFragmentTest {

    /**
     * The tabs fragment is looked up by its class name as the tag. The cast assumes every page is
     * a WallpaperFragment, in tab order: 0 holds the 3D items, 1 the live items and 2 the 4K
     * items, as the second test expects.
     */
    private fun page(main: MainActivity, n: Int): WallpaperFragment {
        val pager = main.supportFragmentManager.findFragmentByTag(MainTabsFragment::class.java.name)!!
            .requireView().findViewById<ViewPager>(R.id.viewPager)
        return (pager.adapter as FragmentPagerAdapter).getItem(n) as WallpaperFragment
    }

    private fun WallpaperFragment.grid() = requireView().findViewById<RecyclerView>(R.id.recyclerView)

    private fun WallpaperFragment.shown(source: List<WallpaperItem>, count: Int) {
        // Waits for the count before comparing, because pages arrive asynchronously. Only the
        // first count ids of source are compared, so a grid with the right size but the wrong
        // items or order still fails.
        idleUntil { grid().adapter?.itemCount == count }
        assertEquals(source.take(count).map { it.id }, (grid().adapter as CardWallpaperAdapter).items.map { it.id })
    }

    /** A drag of dy pixels over the refresh layout, as a finger makes it. */
    private fun SmartRefreshLayout.drag(dy: Float) {
        // One timestamp serves as both down time and event time for all three events. y starts at
        // 400 and moves dy in two halves, so dy = -300 goes 400, 250, 100 (an upward drag) and dy
        // = 300 goes 400, 550, 700 (a downward pull).
        val t = SystemClock.uptimeMillis()
        for ((action, y) in listOf(MotionEvent.ACTION_DOWN to 400f, MotionEvent.ACTION_MOVE to 400f + dy / 2,
            MotionEvent.ACTION_UP to 400f + dy)) {
            dispatchTouchEvent(MotionEvent.obtain(t, t, action, 100f, y, 0))
        }
    }

    /** Clicks card n after the inst_set ad and returns the preview screen it opened. */
    private fun WallpaperFragment.open(main: MainActivity, n: Int): android.content.Intent {
        // findViewHolderForAdapterPosition is null unless card n is laid out, so n must be on
        // screen when this is called.
        grid().findViewHolderForAdapterPosition(n)!!.itemView.performClick()
        var intent: android.content.Intent? = null
        // nextStartedActivity removes the intent from the shadow's queue, so the also block keeps
        // it for the return value.
        idleUntil { shadowOf(main).nextStartedActivity?.also { intent = it } != null }
        return intent!!
    }

    @Test
    fun gridFillsRefreshesLoadsMoreAndOpensThePreview() {
        val main = startMain()
        val list = page(main, 0)
        val source = WallpaperData.threeDItems
        // The first page of the grid holds 6 cards.
        list.shown(source, 6)
        val refresh = list.requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)

        // Scrolls far past the end so the drag starts at the bottom and triggers load-more. The
        // second page adds up to 6 cards, capped by the catalogue: with 9 items the grid holds 9,
        // not 12.
        list.grid().scrollBy(0, 100_000)
        refresh.drag(-300f)
        list.shown(source, minOf(12, source.size))

        // Waits for the load-more state to clear before scrolling back to the top and pulling down
        // to refresh.
        idleUntil { !refresh.isLoading }
        list.grid().scrollBy(0, -100_000)
        refresh.drag(300f)
        // A refresh drops the loaded-more cards and shows only the first 6 again.
        list.shown(source, 6)

        // Card 1 goes out as key_pos 1, and key_list carries the six cards on screen rather than
        // the whole catalogue.
        val intent = list.open(main, 1)
        assertEquals(Preview4DActivity::class.java.name, intent.component!!.className)
        assertEquals(1, intent.getIntExtra("key_pos", -1))
        val sent = intent.getSerializableExtra("key_list") as WallpaperList
        assertEquals(source.take(6).map { it.id }, sent.items().map { it.id })
    }

    @Test
    fun eachTypeListsItsCatalogueAndOpensItsPreview() {
        val main = startMain()
        val expected = listOf(
            WallpaperData.threeDItems to Preview4DActivity::class.java,
            WallpaperData.liveItems to PreviewLiveActivity::class.java,
            WallpaperData.fourKItems to Preview4kActivity::class.java
        )
        expected.forEachIndexed { n, (source, screen) ->
            val list = page(main, n)
            // minOf keeps the check valid for a catalogue with fewer than 6 items.
            list.shown(source, minOf(6, source.size))
            assertEquals(screen.name, list.open(main, 0).component!!.className)
        }
    }
}

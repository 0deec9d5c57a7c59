/*
 * Tests the three preview screens end to end against a local file host set up by serveFiles. For
 * 4K, Set downloads the image in ranged requests behind a progress dialog, then an options dialog
 * sets the lock or home screen; a stored file skips the download. For 4D, Set downloads three
 * layers, saves the layer config and opens the system live-wallpaper picker. For live items, the
 * test plays, closes and sets the video. The last test shows that a missing or empty list closes
 * every preview. runUntil is used because downloads run off the main thread.
 */
package com.Zenrofen.wallpaper.background.app.ui

import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.preference.PreferenceManager
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.wallpaper.WallpaperData
import com.Zenrofen.wallpaper.background.app.R
import com.Zenrofen.wallpaper.background.app.wallpaper.image.ImageWallpaperService
import com.Zenrofen.wallpaper.background.app.wallpaper.live.LiveWallpaperService
import dialogs.OptionsDialog
import dialogs.ProgressDialog
import model.WallpaperList
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import storage.combine
import storage.sameName
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PreviewScreensTest {

    /**
     * Every media source gets a 1000 ms duration so ShadowMediaPlayer can prepare and play it.
     */
    @Before
    fun media() = ShadowMediaPlayer.setMediaInfoProvider { _: DataSource -> ShadowMediaPlayer.MediaInfo(1000, 0) }

    /**
     * Waits for the next started activity, checks that it is the live-wallpaper picker pointed at
     * the given service component, and returns it.
     */
    private fun pickerFor(activity: android.app.Activity, service: Class<*>): Intent {
        var intent: Intent? = null
        runUntil { shadowOf(activity).nextStartedActivity?.also { intent = it } != null }
        assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", intent!!.action)
        @Suppress("DEPRECATION")
        assertEquals(ComponentName(activity, service),
            intent!!.getParcelableExtra<ComponentName>("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT"))
        return intent!!
    }

    @Test
    fun fourKSetDownloadsInThreeRangesThenSetsTheChosenScreen() {
        val log = serveFiles()
        val item = WallpaperData.fourKItems[0]
        val activity = openPreview(Preview4kActivity::class.java, WallpaperData.fourKItems)
        // Set on a 4K item that is not yet stored shows a ProgressDialog while downloading, then
        // an OptionsDialog. The progress dialog must be gone by then.
        activity.findViewById<View>(R.id.tvSet).performClick()
        runUntil { ShadowDialog.getLatestDialog() is ProgressDialog }
        val progress = ShadowDialog.getLatestDialog()
        runUntil { ShadowDialog.getLatestDialog() is OptionsDialog }
        assertFalse(progress.isShowing)
        // Three requests carry a Range header for /4k/1.jpg, so the download is split into three
        // byte ranges. The result is stored under the item's prefix.
        assertEquals(3, log.count { it.startsWith("GET /4k/1.jpg bytes=") })
        assertTrue(item.imagePath.sameName(item.prefix()))

        // The lock-screen option sets only the lock bitmap and confirms with the set_successfully
        // toast.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.llLockScreen).performClick()
        runUntil { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.set_successfully) }
        assertTrue(shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_LOCK) != null)

        // The stored file goes straight to the options.
        log.clear()
        activity.findViewById<View>(R.id.tvSet).performClick()
        runUntil { ShadowDialog.getLatestDialog().isShowing }
        assertTrue(ShadowDialog.getLatestDialog() is OptionsDialog)
        assertEquals(emptyList<String>(), log)

        // Another stored image is the one that the options then set.
        val other = WallpaperData.fourKItems[1]
        // Writes a 20-pixel-wide image for item 1 straight into storage. The served images are 40
        // wide, so a width of 20 proves the home screen got the stored file.
        File(other.imagePath.combine(other.prefix())).writeBytes(png(20, 10))
        ShadowDialog.getLatestDialog().dismiss()
        activity.findViewById<ViewPager2>(R.id.viewPage).setCurrentItem(1, false)
        activity.findViewById<View>(R.id.tvSet).performClick()
        runUntil { ShadowDialog.getLatestDialog().isShowing }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.llHomeScreen).performClick()
        runUntil { shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM) != null }
        assertEquals(20, shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM)!!.width)
    }

    @Test
    fun fourDSetDownloadsTheLayersSavesTheConfigAndOpensThePicker() {
        val log = serveFiles()
        val item = WallpaperData.threeDItems[0]
        val activity = openPreview(Preview4DActivity::class.java, WallpaperData.threeDItems)
        activity.findViewById<View>(R.id.tvSet).performClick()
        pickerFor(activity, ImageWallpaperService::class.java)

        // Nine ranged requests under /3d/1/: three layers, three ranges each.
        assertEquals(9, log.count { it.startsWith("GET /3d/1/") && "bytes=" in it })
        val config = JSONObject(PreferenceManager.getDefaultSharedPreferences(activity)
            .getString(ImageWallpaperService.prefKey, null)!!)
        val layers = item.layers!!
        val paths = listOf(layers.layer1, layers.layer2, layers.layer3).map { it.combine(item.prefix()) }
        // The saved config lists the three layer paths in order, each resolved with the item's
        // prefix.
        assertEquals(paths, (0 until 3).map { config.getJSONArray("images").getString(it) })
        assertTrue(paths.all { File(it).length() > 0 })
        // Factors are rounded to one decimal place before comparing, for example -0.7.
        assertEquals(listOf(-0.7, -0.9, 0.8), (0 until 3).map { Math.round(config.getJSONArray("factors").getDouble(it) * 10) / 10.0 })
    }

    @Test
    fun liveItemDownloadsAndPlaysCloseStopsItAndSetOpensThePicker() {
        serveFiles()
        val item = WallpaperData.liveItems[0]
        val activity = openPreview(PreviewLiveActivity::class.java, WallpaperData.liveItems)
        // The ViewPager2's first child is its inner RecyclerView, so page 0's holder gives access
        // to the card's action view.
        val page = (activity.binding.pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0)!!
        page.itemView.findViewById<View>(R.id.actionView).performClick()
        runUntil { activity.binding.flPlay.visibility == View.VISIBLE }
        val holder = shadowOf(activity.binding.surface).fakeSurfaceHolder
        // The test fires surfaceCreated itself on the shadow's fake holder so that playback can
        // begin on the surface.
        holder.callbacks.forEach { it.surfaceCreated(holder) }
        runUntil { activity.mediaPlayer!!.isPlaying }
        assertTrue(activity.mediaPlayer!!.isLooping)

        // Close hides the player and stops playback without finishing the screen.
        activity.binding.ivClose.performClick()
        assertEquals(View.GONE, activity.binding.flPlay.visibility)
        assertFalse(activity.mediaPlayer!!.isPlaying)

        // Back while it plays only stops it.
        page.itemView.findViewById<View>(R.id.actionView).performClick()
        runUntil { activity.binding.flPlay.visibility == View.VISIBLE }
        // Back while the video plays only hides it; the activity stays open.
        activity.onBackPressed()
        assertEquals(View.GONE, activity.binding.flPlay.visibility)
        assertFalse(activity.isFinishing)

        activity.binding.tvSet.performClick()
        pickerFor(activity, LiveWallpaperService::class.java)
        val prefs = activity.getSharedPreferences("chat_mate", Context.MODE_PRIVATE)
        // Set stores the item's url and tag under video_url and video_url_tag in chat_mate before
        // opening the picker.
        assertEquals(item.url, prefs.getString("video_url", null))
        assertEquals(item.tag(), prefs.getString("video_url_tag", null))
    }

    @Test
    fun aMissingOrEmptyListClosesEveryPreview() {
        for (type in listOf(Preview4DActivity::class.java, Preview4kActivity::class.java, PreviewLiveActivity::class.java)) {
            // Both an absent key_list and an empty WallpaperList must make each preview finish
            // during setup.
            for (intent in listOf(Intent(), Intent().putExtra("key_list", WallpaperList()))) {
                assertTrue(Robolectric.buildActivity(type, intent).setup().get().isFinishing)
            }
        }
    }
}

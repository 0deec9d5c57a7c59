/*
 * Shows the live wallpapers from the launching intent in a swipeable pager, plays a downloaded one
 * muted and looping on a surface overlay, and hands the chosen one to the system live wallpaper
 * picker. position and currentItem are the shared state: the page callback keeps them matched to
 * the visible page, and every click handler reads currentItem. An item that is not on disk goes
 * through a ProgressDialog first. A downloaded one plays when its page is clicked, or shows an ad
 * with LiveActivityCallback when Set is pressed. The lifecycle hooks stop, restart and finally
 * release the single MediaPlayer.
 */
package com.Zenrofen.wallpaper.background.app.ui

import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.SurfaceView
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2

import com.Zenrofen.wallpaper.background.app.MyApp
import com.Zenrofen.wallpaper.background.app.wallpaper.live.LiveWallpaperService
import ads.LolAds
import com.safedk.android.utils.Logger

import storage.StorageUtils

import model.WallpaperItem
import model.WallpaperList

import databinding.PreviewLiveBinding

import app.ads.AdWrapper
import app.gallery.LiveWallpaperAdapter
import app.preview.BaseActivity
import app.preview.LiveActivityCallback
import app.preview.LiveDialogConfigurer
import app.preview.LiveShowDialogAction
import app.preview.LiveSurfaceCallback
import app.wallpaper.PrefsHelper
import dialogs.ProgressDialog

import java.io.File

class PreviewLiveActivity : BaseActivity() {
    lateinit var binding: PreviewLiveBinding


    /**
     * Index into items of the visible page, first read from the intent and then updated by the
     * page callback.
     */
    var position = 0
    /**
     * Item on the visible page; it is filled in onSetupComplete, and the click handlers
     * dereference it with !!.
     */
    var currentItem: WallpaperItem? = null

    var adapter: LiveWallpaperAdapter? = null

    /**
     * Created on the first startPreview call, reused after that, and released and cleared in
     * onDestroy.
     */
    var mediaPlayer: MediaPlayer? = null
    var dialog: ProgressDialog? = null
    /**
     * Set to 2 when a pager item is clicked.
     */
    var state = 0
    /**
     * Owned by this activity; it is cleared and refilled from the intent's list in
     * onSetupComplete.
     */
    var items: ArrayList<WallpaperItem> = ArrayList()

    // Inflates the layout and binds its views, failing on the first one that is missing.
    override fun createContentView(): View {
        val view = layoutInflater.inflate(2131558431, null, false)
        // Each id is recorded before its lookup, so when a lookup fails missingId names the view
        // that was not found.
        var missingId = 2131362102
        val flPlay = ViewBindings.findChildViewById<FrameLayout>(view, 2131362102)
        if (flPlay != null) {
            missingId = 2131362146
            val ivBack = ViewBindings.findChildViewById<ImageView>(view, 2131362146)
            if (ivBack != null) {
                missingId = 2131362147
                val ivClose = ViewBindings.findChildViewById<ImageView>(view, 2131362147)
                if (ivClose != null) {
                    missingId = 2131362478
                    if (ViewBindings.findChildViewById<RelativeLayout>(view, 2131362478) != null) {
                        missingId = 2131362582
                        val surface = ViewBindings.findChildViewById<SurfaceView>(view, 2131362582)
                        if (surface != null) {
                            missingId = 2131362914
                            val tvSet = ViewBindings.findChildViewById<TextView>(view, 2131362914)
                            if (tvSet != null) {
                                missingId = 2131362939
                                val pager = ViewBindings.findChildViewById<ViewPager2>(view, 2131362939)
                                if (pager != null) {
                                    // The root is cast to FrameLayout, so a layout with any other
                                    // root type throws ClassCastException here.
                                    binding = PreviewLiveBinding(view as FrameLayout, flPlay, ivBack, ivClose, surface, tvSet, pager)
                                    return binding.root
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {

        const val DEFAULT_FLAG = 0

        @JvmStatic
        fun startPreview(a: PreviewLiveActivity) {
            // A null uri means the video file is not on disk, so nothing plays and the overlay
            // stays as it was.
            val uri = a.getVideoUri()
            if (uri != null) {
                try {
                    // On the first call the player is only created and LiveSurfaceCallback is
                    // registered on the surface holder; this branch sets no data source and does
                    // not prepare.
                    if (a.mediaPlayer == null) {
                        a.mediaPlayer = MediaPlayer()
                        a.binding.surface.holder.addCallback(LiveSurfaceCallback(a))
                    } else {
                        // Later calls reset the player to idle before loading the file again,
                        // because setDataSource needs that state; prepare blocks until the file is
                        // ready.
                        a.mediaPlayer?.reset()
                        a.mediaPlayer?.setDataSource(a, uri)
                        a.mediaPlayer?.isLooping = true
                        a.mediaPlayer?.setVolume(0f, 0f)
                        a.mediaPlayer?.prepare()
                    }
                    // Reached only when nothing above threw; any exception is swallowed and leaves
                    // the overlay hidden or shown as before.
                    a.binding.flPlay.visibility = View.VISIBLE
                } catch (ignored: Exception) {
                }
            }
        }

        @JvmStatic
        fun applyLiveWallpaper(a: PreviewLiveActivity) {
            // Does nothing when there is no current item.
            val item = a.currentItem ?: return
            val url = item.url
            // The url and its tag are saved under fixed keys before the picker opens, so they are
            // stored even if starting the picker fails.
            PrefsHelper.saveString("video_url",url)
            val tag = item.tag()
            PrefsHelper.saveString("video_url_tag",tag)
            val wallpaperManager = WallpaperManager.getInstance(a)
            val componentName = ComponentName(a, LiveWallpaperService::class.java)
            val info = wallpaperManager.wallpaperInfo
            // Whether or not LiveWallpaperService is already the active wallpaper, the same picker
            // intent naming it is sent and the activity finishes; a failure to start is printed
            // and the activity stays open.
            if (info != null && info.component == componentName) {
                try {
                    startActivitySafely(a, Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER).apply {
                        putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, componentName)
                    })
                    a.finish()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                try {
                    startActivitySafely(a, Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER).apply {
                        putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, componentName)
                    })
                    a.finish()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        @JvmStatic
        fun showDialog(a: PreviewLiveActivity) {
            // Throws if currentItem is null; the dialog receives a one-element list holding the
            // current url.
            val list = arrayListOf(a.currentItem!!.url)
            val tag = a.currentItem!!.tag()
            val message = MyApp.app.getString(2131951846)
            a.dialog = ProgressDialog(a, list, tag, message, LiveDialogConfigurer(a))

            // The dialog field is set even when it is not shown. Showing is posted to the main
            // looper and skipped while the activity is finishing.
            if (!a.isFinishing) {
                val showAction = LiveShowDialogAction(a)
                Handler(Looper.getMainLooper()).post { showAction() }
            }

        }

        // Logs the call through SafeDK before starting the activity.
        @JvmStatic
        fun startActivitySafely(context: Context, intent: Intent?) {
            // The fixed message is logged before the null check, so it is written even when no
            // intent is given.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }

    override fun onSetupComplete() {
        // Ad placements start loading before the intent is checked, so they load even when the
        // activity closes right away.
        AdWrapper.instance.loadAllPlacements(this)


        val list: WallpaperList? = if (intent.hasExtra("key_list")) {
            // From API 33 the typed getSerializableExtra overload is used; older releases use the
            // untyped one with a cast.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                intent.getSerializableExtra("key_list", WallpaperList::class.java)
            else
                @Suppress("DEPRECATION")
                intent.getSerializableExtra("key_list") as WallpaperList?
        } else null
        // A missing list or an empty one leaves nothing to page through, so the activity closes.
        if (list == null) {
            finish()
            return
        }


        items.clear()
        items.addAll(list.items())
        if (items.isEmpty()) {
            finish()
            return
        }
        // key_pos defaults to 0; a value outside items throws IndexOutOfBoundsException on the
        // next line.
        position = intent.getIntExtra("key_pos", 0)
        currentItem = items[position]
        adapter = LiveWallpaperAdapter(this, items)
        adapter?.setClickListener(object : LiveWallpaperAdapter.LiveItemClickListener {
            override fun onClick() {
                state = 2
                // A click on a page plays the video if it is already stored under its url and tag,
                // otherwise it starts the download dialog.
                if (StorageUtils.isDownloaded(currentItem!!.url, currentItem!!.tag())) {
                    startPreview(this@PreviewLiveActivity)
                } else {
                    showDialog(this@PreviewLiveActivity)
                }
            }
        })
        binding.pager.adapter = adapter!!

        // Jumps to the start page without a scroll animation.
        binding.pager.setCurrentItem(position, false)
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Keeps the shared position and currentItem in step with swipes, so the buttons act on
            // the page being shown.
            override fun onPageSelected(position: Int) {
                this@PreviewLiveActivity.position = position
                currentItem = items[position]
            }
        })


        LolAds.onClick(binding.ivBack) { onBackPressed() }
        LolAds.onClick(binding.tvSet) {
            // Set shows the inst_back_home ad only for a downloaded item; otherwise it opens the
            // download dialog.
            if (StorageUtils.isDownloaded(currentItem!!.url, currentItem!!.tag())) {
                AdWrapper.instance.showAd(this@PreviewLiveActivity,
                    "inst_back_home", LiveActivityCallback(this@PreviewLiveActivity))
            } else {
               showDialog(this)
            }
        }
        LolAds.onClick(binding.ivClose) { this.stopPlayback() }
    }

    fun getVideoUri(): Uri? {
        // The path comes from the current item's url and tag; the uri is returned only when a
        // regular file exists there.
        val file = File(StorageUtils.getFilePath(this.currentItem!!.url, this.currentItem!!.tag()))
        return if (file.isFile && file.exists()) Uri.fromFile(file) else null
    }


    fun stopPlayback() {
        // A stop failure, for example on a player that was never prepared, is printed and does not
        // prevent hiding the overlay.
        try {
            this.mediaPlayer?.stop()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        this.binding.flPlay.visibility = View.GONE
    }


    override fun onBackPressed() {
        // While a video is showing, back only closes the overlay; a second press leaves the
        // activity.
        if (binding.flPlay.visibility == View.VISIBLE) {
            stopPlayback()
        } else {
            super.onBackPressed()
            finish()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses any dialog still held, then stops and releases the player and clears the
        // field, so it is not reused after destroy.
        this.dialog?.dismiss()
        mediaPlayer?.stop()
        mediaPlayer?.release()
        mediaPlayer = null
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen stops playback and hides the overlay.
        if (binding.flPlay.visibility == View.VISIBLE) {
            try {
                stopPlayback()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    override fun onResume() {
        super.onResume()
        // Restarts the player only while the overlay is visible; start errors are printed.
        if (binding.flPlay.visibility == View.VISIBLE) {
            try {
                mediaPlayer?.start()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}

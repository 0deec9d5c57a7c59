/*
 * Shows the wallpaper images passed in the intent in a swipeable pager and sets the selected one
 * as a still wallpaper for home, lock or both. Tapping Set opens the target options at once if the
 * image is already stored under the item's prefix. Otherwise it first runs a ProgressDialog for
 * that one image, configured by Preview4kDialogConfigurer. showSetDialog builds or reuses the
 * OptionsDialog through Preview4kConfigurer, and applyAfterAd shows an ad with
 * Preview4kSaveCallback. applyWallpaperImage writes the file through wallpaperManager, which is
 * assigned only in showSetDialog and so must run after it.
 */
package com.Zenrofen.wallpaper.background.app.ui

import android.app.WallpaperManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.Zenrofen.wallpaper.background.app.R
import ads.LolAds
import java.io.File
import java.io.FileInputStream
import app.ads.AdWrapper
import app.gallery.WallpaperAdapter
import app.preview.BaseActivity
import app.preview.Preview4kConfigurer
import app.preview.Preview4kDialogConfigurer
import app.preview.Preview4kSaveCallback
import app.preview.Preview4kShowDialogAction
import storage.combine
import storage.sameName
import dialogs.OptionsDialog
import dialogs.ProgressDialog
import model.WallpaperItem
import model.WallpaperList
import databinding.ActivityPreview4kBinding

class Preview4kActivity : BaseActivity() {
    private lateinit var binding: ActivityPreview4kBinding
    private val items = ArrayList<WallpaperItem>()
    private var currentItem: WallpaperItem? = null
    var adapter: WallpaperAdapter? = null
    var currentPos = 0
    var dialog: ProgressDialog? = null
    /**
     * Assigned only in showSetDialog after the file is found. Using it in applyWallpaperImage
     * before that throws UninitializedPropertyAccessException.
     */
    private lateinit var wallpaperManager: WallpaperManager
    /**
     * Created once, reused on later Set taps and dismissed in onDestroy.
     */
    private var applyDialog: OptionsDialog? = null

    /**
     * i holds the ID being checked, so the exception names the first missing view. setOption is
     * required but not kept in the binding.
     */
    override fun createContentView(): View {
        val view = layoutInflater.inflate(R.layout.activity_preview_4k, null, false)
        var i = R.id.ivBack
        val ivBack = ViewBindings.findChildViewById<ImageView>(view, i)
        if (ivBack != null) {
            i = R.id.setOption
            val relativeLayout = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.setOption)
            if (relativeLayout != null) {
                val tvSet = ViewBindings.findChildViewById<TextView>(view, R.id.tvSet)
                if (tvSet != null) {
                    val viewPage = ViewBindings.findChildViewById<ViewPager2>(view, R.id.viewPage)
                    if (viewPage != null) {
                        binding = ActivityPreview4kBinding(view as FrameLayout, ivBack, tvSet, viewPage)
                        return view
                    }
                    i = R.id.viewPage
                } else {
                    i = R.id.tvSet
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(i))
    }


    override fun onSetupComplete() {
        val inParcelExtra: WallpaperList?
        val instance = AdWrapper.getInstance()
        instance.loadAllPlacements(this)
        inParcelExtra = if (intent.hasExtra("key_list")) {
            // From Android 13 the typed getSerializableExtra overload is used; older releases cast
            // the untyped result.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra("key_list", WallpaperList::class.java)
            } else {
                intent.getSerializableExtra("key_list") as WallpaperList?
            }
        } else {
            null
        }
        // A missing or empty list finishes the activity before any view setup.
        if (inParcelExtra == null) {
            finish()
            return
        }
        items.clear()
        items.addAll(inParcelExtra.items())
        if (items.size == 0) {
            finish()
            return
        }
        // key_pos must index into items, or items[currentPos] throws. It defaults to 0, the first
        // item.
        currentPos = intent.getIntExtra("key_pos", 0)
        currentItem = items[currentPos]
        WallpaperAdapter(this, items).also { adapter ->
            this@Preview4kActivity.adapter = adapter
            adapter.setClickListener(IgnoredItemClickListener())
        }

        binding.viewPage.apply {
            adapter = this@Preview4kActivity.adapter
            setCurrentItem(currentPos, false)
            // Tracks the visible page so Set always refers to the item the user has swiped to.
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(i: Int) {
                    currentPos = i
                    this@Preview4kActivity.currentItem = items.get(i)
                }
            })
        }

        LolAds.onClick(binding.ivBack) { onBackPressed() }

        LolAds.onClick(binding.tvSet) {
            // The image is already stored under the prefix, so the target options are shown
            // without any download step.
            if (currentItem!!.imagePath.sameName(currentItem!!.prefix())) {
                showSetDialog(this)
                return@onClick
            }
            // The download list holds just this item's image path, and the message is empty.
            dialog = ProgressDialog(
                this@Preview4kActivity,
                arrayListOf(currentItem!!.imagePath),
                currentItem!!.prefix(),
                "",
                Preview4kDialogConfigurer(this@Preview4kActivity)
            )
            // Nothing is shown once the activity is finishing. Posting defers the show until after
            // the click handler returns.
            if (!this@Preview4kActivity.isFinishing) {
                val showDialog = Preview4kShowDialogAction(
                    this@Preview4kActivity
                )
                Handler(Looper.getMainLooper()).post { showDialog() }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        applyDialog?.dismiss()
        dialog?.dismiss()
    }

    private class IgnoredItemClickListener : WallpaperAdapter.ItemClickListener {
        override fun onClick() {
        }
    }

    companion object {

        // Sets the image file as wallpaper for the chosen target option
        @JvmStatic
        fun applyWallpaperImage(
            activity: Preview4kActivity,
            option: Int,
            file: File
        ) {
            // From API 24, options 0 and 1 set only the home or only the lock screen. Below that,
            // and for option 2 on every release, plain setStream is used, so all three options act
            // alike on older devices. Any other value does nothing and shows no toast.
            when (option) {
                0 -> {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // use closes the stream even if setStream throws. Errors from opening or
                        // reading the file are not caught here and reach the caller.
                        FileInputStream(file).use {
                            // Arguments are no crop hint, backup allowed and the home screen only.
                            activity.wallpaperManager.setStream(it, null, true, WallpaperManager.FLAG_SYSTEM)
                        }
                    } else {
                        FileInputStream(file).use { activity.wallpaperManager.setStream(it) }
                    }
                    Toast.makeText(
                        activity,
                        activity.getString(R.string.set_successfully),
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }

                1 -> {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        FileInputStream(file).use {
                            // Same call, but with FLAG_LOCK, so only the lock screen changes.
                            activity.wallpaperManager.setStream(it, null, true, WallpaperManager.FLAG_LOCK)
                        }
                    } else {
                        FileInputStream(file).use { activity.wallpaperManager.setStream(it) }
                    }
                    Toast.makeText(
                        activity,
                        activity.getString(R.string.set_successfully),
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }

                2 -> {
                    // Without a flag, setStream applies the image to the system wallpaper on every
                    // release, so this path is also taken by options 0 and 1 before API 24.
                    FileInputStream(file).use { activity.wallpaperManager.setStream(it) }
                    Toast.makeText(
                        activity,
                        activity.getString(R.string.set_successfully),
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }

                else -> {
                    return
                }
            }
        }

        @JvmStatic
        fun showSetDialog(activity: Preview4kActivity) {
            val selectedItem = activity.currentItem ?: return
            // The full path comes from the image path combined with the item's prefix, the same
            // pair checked by sameName in the Set handler.
            val file = File(selectedItem.imagePath.combine(selectedItem.prefix()))
            // If the file is absent, no dialog is shown and wallpaperManager stays unassigned.
            if (file.exists()) {
                activity.wallpaperManager = WallpaperManager.getInstance(activity)
                // The dialog is built on the first call and reused afterwards; each call points its
                // options at the current file.
                if (activity.applyDialog == null) {
                    activity.applyDialog = OptionsDialog(activity, Preview4kConfigurer(activity, file))
                } else {
                    // On reuse, invoking a new configurer on the existing dialog makes its options
                    // point at the current file.
                    Preview4kConfigurer(activity, file)(activity.applyDialog!!)
                }
                activity.applyDialog?.show()
            }
        }

        @JvmStatic
        fun applyAfterAd(activity: Preview4kActivity, option: Int, file: File) {
            val instance = AdWrapper.getInstance()
            // The chosen option and file travel with Preview4kSaveCallback, which runs after the
            // ad for the inst_back_home placement.
            instance.showAd(
                activity,
                "inst_back_home",
                Preview4kSaveCallback(activity, option, file)
            )
        }
    }
}

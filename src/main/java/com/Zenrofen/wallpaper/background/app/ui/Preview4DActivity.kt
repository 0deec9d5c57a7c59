/*
 * Shows the wallpaper items passed in the intent in a swipeable pager and applies the selected one
 * as a layered live wallpaper. createContentView binds the views, and onSetupComplete loads the
 * list and keeps currentPos and currentItem in step with the visible page. The Set button checks
 * whether all layers of the current item are already stored under its prefix. If they are, it
 * shows an ad with PreviewActionListener; otherwise it builds a ProgressDialog for the missing
 * layers and shows it through Preview4DDialogShower. saveAndApply reads the activity's
 * currentItem, writes the layer paths and factors as JSON into shared preferences under
 * ImageWallpaperService.prefKey, broadcasts that key and opens the live wallpaper picker.
 */
package com.Zenrofen.wallpaper.background.app.ui

import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.Zenrofen.wallpaper.background.app.MyApp
import com.Zenrofen.wallpaper.background.app.R
import com.Zenrofen.wallpaper.background.app.wallpaper.image.ImageWallpaperService
import ads.LolAds
import com.safedk.android.utils.Logger
import app.ads.AdWrapper
import app.gallery.WallpaperAdapter
import app.preview.BaseActivity
import app.preview.Preview4DConfigurer
import app.preview.Preview4DDialogShower
import app.preview.PreviewActionListener
import storage.combine
import storage.sameName
import dialogs.ProgressDialog
import model.WallpaperItem
import model.WallpaperLayer
import model.WallpaperList
import databinding.ActivityPreview4dBinding
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import parallax.WallpaperConfig

class Preview4DActivity : BaseActivity() {
    private lateinit var binding: ActivityPreview4dBinding
    private val items = ArrayList<WallpaperItem>()
    /**
     * Null until onSetupComplete picks the starting item; the Set handler dereferences it with !!,
     * so it relies on that setup having run.
     */
    private var currentItem: WallpaperItem? = null
    private var adapter: WallpaperAdapter? = null
    private var currentPos = 0
    /**
     * Kept in a field so onDestroy can dismiss a dialog that is still open when the activity goes
     * away.
     */
    var dialog: ProgressDialog? = null

    /**
     * Looks up four required child views in order and remembers the ID of the first one missing,
     * so the exception names that resource. setOption must exist but is not passed to the binding.
     */
    override fun createContentView(): View {
        val view: View = layoutInflater.inflate(R.layout.activity_preview_4d, null, false)
        val i: Int
        val imageView = ViewBindings.findChildViewById<ImageView>(view, R.id.ivBack)
        if (imageView != null) {
            val relativeLayout = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.setOption)
            if (relativeLayout != null) {
                val textView3 = ViewBindings.findChildViewById<TextView>(view, R.id.tvSet)
                if (textView3 != null) {
                    val viewPager2 = ViewBindings.findChildViewById<ViewPager2>(view, R.id.viewPage)
                    if (viewPager2 != null) {
                        binding = ActivityPreview4dBinding(view as FrameLayout, imageView, textView3, viewPager2)
                        return view
                    }
                    i = R.id.viewPage
                } else {
                    i = R.id.tvSet
                }
            } else {
                i = R.id.setOption
            }
        } else {
            i = R.id.ivBack
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(i))
    }

    override fun onSetupComplete() {
        AdWrapper.getInstance().loadAllPlacements(this)
        // From Android 13 the typed getSerializableExtra overload is used; older releases use the
        // untyped call and a cast.
        val dataFromIntent: WallpaperList? = if (intent.hasExtra("key_list")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra("key_list", WallpaperList::class.java)
            } else {
                intent.getSerializableExtra("key_list") as WallpaperList?
            }
        } else {
            null
        }
        // Without a list the activity finishes and returns before the binding or pager are
        // touched.
        dataFromIntent ?: let {
            finish()
            return
        }
        items.clear()
        items.addAll(dataFromIntent.items())
        // An empty list also finishes, and none of the pager or button setup runs.
        if (items.size == 0) {
            finish()
        } else {
            // key_pos must be a valid index: with three items and key_pos 5, items[5] throws
            // IndexOutOfBoundsException. A missing extra falls back to DEFAULT_POS, the first
            // item.
            currentPos = intent.getIntExtra("key_pos", DEFAULT_POS)
            currentItem = items[currentPos]
            WallpaperAdapter(this, items).also {
                adapter = it
                // Taps on pager items are swallowed; only the Set and back buttons act.
                it.setClickListener(IgnoredItemClickListener())
            }
            binding.viewPage.apply {
                adapter = this@Preview4DActivity.adapter
                // Passing false jumps straight to the requested page without a scroll animation.
                setCurrentItem(currentPos, false)
                // Keeps currentPos and currentItem on the visible page, so Set always acts on what
                // the user sees after swiping.
                registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(i: Int) {
                        currentPos = i
                        this@Preview4DActivity.currentItem = items[i]
                    }
                })
            }
            LolAds.onClick(binding.ivBack) { onBackPressed() }
            LolAds.onClick(binding.tvSet) {
                // Apply directly when there are no layers or all layers are already stored locally
                if ((currentItem!!.layers == null ||
                            (currentItem!!.layers!!.layer1.sameName(currentItem!!.prefix()) &&
                                    currentItem!!.layers!!.layer2.sameName(currentItem!!.prefix()) &&
                                    currentItem!!.layers!!.layer3.sameName(currentItem!!.prefix())))
                ) {
                    // Every layer is already present locally, or the item has no layers, so no
                    // download is needed and only the ad runs before PreviewActionListener.
                    AdWrapper.getInstance()
                        .showAd(
                            this,
                            "inst_back_home",
                            PreviewActionListener(this)
                        )
                } else {
                    // Collects only the layers not yet stored under the item's prefix. For
                    // example, if only layer2 is already local, the list is [layer1, layer3].
                    val list = ArrayList<String>()
                    currentItem!!.layers?.let { layers ->
                        if (!layers.layer1.sameName(currentItem!!.prefix())) list.add(layers.layer1)
                        if (!layers.layer2.sameName(currentItem!!.prefix())) list.add(layers.layer2)
                        if (!layers.layer3.sameName(currentItem!!.prefix())) list.add(layers.layer3)
                    }
                    // The dialog is stored in the field so it can be shown by
                    // Preview4DDialogShower and dismissed in onDestroy.
                    dialog = ProgressDialog(
                        this,
                        list,
                        currentItem!!.prefix(),
                        MyApp.app.getString(R.string.preparing),
                        Preview4DConfigurer(this)
                    )
                    // The show is skipped once the activity is finishing, and posting to the main
                    // looper runs it after the current click handling returns.
                    if (!isFinishing) {
                        val showDialog = Preview4DDialogShower(
                            this
                        )
                        Handler(Looper.getMainLooper()).post { showDialog() }
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        dialog?.dismiss()
    }

    /**
     * No-op listener handed to the adapter so item clicks do nothing.
     */
    private class IgnoredItemClickListener : WallpaperAdapter.ItemClickListener {
        override fun onClick() {}
    }

    companion object {
        private const val DEFAULT_POS = 0

        // Stores the layer configuration of the current item and opens the live wallpaper picker
        @JvmStatic
        fun saveAndApply(activity: Preview4DActivity) {
            // With no current item there is nothing to save, and the method does nothing.
            val wallpaperItem = activity.currentItem ?: return
            val wallpaperConfig = WallpaperConfig()
            // An item without layers adds no images, so the check below stops before anything is
            // written or launched.
            wallpaperItem.layers?.let { localWallpaperLayer: WallpaperLayer ->
                wallpaperConfig.addImage(
                    localWallpaperLayer.layer1.combine(
                        wallpaperItem.prefix()
                    )
                )
                wallpaperConfig.addImage(
                    localWallpaperLayer.layer2.combine(
                        wallpaperItem.prefix()
                    )
                )
                wallpaperConfig.addImage(
                    localWallpaperLayer.layer3.combine(
                        wallpaperItem.prefix()
                    )
                )
                // Factors are added in the same order as the three images, so index 0 of both
                // lists is layer1's path with -0.7, index 1 is layer2 with -0.9 and index 2 is
                // layer3 with 0.8.
                wallpaperConfig.addFactor(-0.7f)
                wallpaperConfig.addFactor(-0.9f)
                wallpaperConfig.addFactor(0.8f)
            }
            val key: String = ImageWallpaperService.prefKey
            val arrayList = wallpaperConfig.images
            // A null or empty image list means no preference write, no broadcast and no picker.
            if (!arrayList.isNullOrEmpty()) {
                PreferenceManager.getDefaultSharedPreferences(activity).edit()
                    .putString(
                        key,
                        JSONObject().apply {
                            // Each put has its own try, so a failure in one key still lets the
                            // others be written. The stored JSON has the keys images, factors,
                            // distance and extraScale.
                            try {
                                put("images", JSONArray().apply {
                                    arrayList.iterator().forEach {
                                        put(it)
                                    }
                                })
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }
                            wallpaperConfig.factors?.let {
                                try {
                                    put("factors",
                                        JSONArray().apply {
                                            for (d in it) {
                                                try {
                                                    // Each factor is widened to Double for
                                                    // JSONArray.put. A failure on one value is caught on
                                                    // its own, so the remaining factors are still added.
                                                    put(d.toDouble())
                                                } catch (th: Throwable) {
                                                    th.printStackTrace()
                                                }
                                            }
                                        })
                                } catch (e: JSONException) {
                                    e.printStackTrace()
                                }
                            }
                            try {
                                put("distance", wallpaperConfig.distance)
                                put("extraScale", wallpaperConfig.extraScale)
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }
                        }.toString()
                    ).apply()
                // A running engine reloads its layers on this action.
                LocalBroadcastManager.getInstance(activity).sendBroadcast(Intent(key))
                val instance = WallpaperManager.getInstance(activity)
                val componentName = ComponentName(
                    activity,
                    ImageWallpaperService::class.java
                )
                // wallpaperInfo is null when no live wallpaper is set. Either way the code opens
                // the system live wallpaper picker with this service's component preselected.
                if (instance.wallpaperInfo != null && instance.wallpaperInfo.component == componentName) {
                    try {
                        val pickerIntent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
                        pickerIntent.putExtra(
                            WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                            componentName
                        )
                        // The activity finishes only if starting the picker did not throw.
                        startActivityWithLog(activity, pickerIntent)
                        activity.finish()
                    } catch (unused: Exception) {
                        // If the picker cannot be started, the activity stays open and a toast is
                        // shown instead.
                        Toast.makeText(activity, MyApp.app.getString(R.string.tap_to_open), Toast.LENGTH_SHORT).show()
                    }
                } else {
                    try {
                        val pickerIntent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
                        pickerIntent.putExtra(
                            WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                            componentName
                        )
                        startActivityWithLog(activity, pickerIntent)
                        activity.finish()
                    } catch (unused: Exception) {
                        Toast.makeText(activity, MyApp.app.getString(R.string.tap_to_open), Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }

        // Logs the call before starting the activity; a null intent is ignored
        @JvmStatic
        fun startActivityWithLog(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }
}

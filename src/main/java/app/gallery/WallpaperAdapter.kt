/*
 * Backs a list of wallpapers in which each row shows an image and a loading view, and the whole
 * row is clickable. The image source is the item's downloaded file when StorageUtils reports one,
 * and item.url otherwise, loaded with a 300 ms cross-fade. The loading view is shown at bind time,
 * and WallpaperLoadListener hides it once the drawable is ready. The click handler is built from
 * this adapter and the bound holder.
 */
package app.gallery

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.Zenrofen.wallpaper.background.app.R
import storage.StorageUtils
import app.databinding.WallpaperBinding
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import model.WallpaperItem
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

@Suppress("NAME_SHADOWING")
class WallpaperAdapter(private val context: Context, items: ArrayList<WallpaperItem>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The list passed in is not copied, so the item count follows any change the caller makes to
     * it.
     */
    val items: List<WallpaperItem> = items
    /**
     * Assigned through setClickListener, and nothing in this class calls it.
     */
    internal var clickListener: ItemClickListener? = null

    fun setClickListener(itemClickListener: ItemClickListener?) {
        clickListener = itemClickListener
    }


    class WallpaperHolder(binding: WallpaperBinding) : RecyclerView.ViewHolder(
        binding.root
    ) {
        /**
         * Set once in init, and each use below checks it for null before touching the views.
         */
        var binding: WallpaperBinding? = null

        init {
            this.binding = binding
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.wallpaper, parent, false)
        // Bind the inflated layout by hand, reporting the first view that is missing.
        var missingId = 2131362149
        val loadingView = ViewBindings.findChildViewById<ImageView>(view, 2131362149)
        if (loadingView != null) {
            missingId = 2131362152
            val imageView = ViewBindings.findChildViewById<ImageView>(view, 2131362152)
            if (imageView != null) {
                // The cast throws ClassCastException if the layout root is not a FrameLayout.
                val layout = view as FrameLayout
                return WallpaperHolder(WallpaperBinding(layout, loadingView, imageView))
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only creates WallpaperHolder instances, so this cast holds for
        // holders this adapter makes.
        val holder = holder as WallpaperHolder
        // Positions outside the list are skipped, and the holder keeps whatever it showed before.
        if (items.isNotEmpty() && position < items.size) {
            val item = items[position]
            val binding = holder.binding
            if (binding != null) {
                binding.loadingView?.setVisibility(View.VISIBLE)
            }
            // When the item's file is already downloaded, the local file is loaded in place of
            // item.url.
            val resolved = if (StorageUtils.isDownloaded(item.url, item.tag())) {
                // The same url and tag pair is used for both the check and the path, so the path
                // points at the file that was just found.
                StorageUtils.getFilePath(item.url, item.tag())
            } else item.url
            val binding2 = holder.binding
            if (binding2 != null) {
                val image = binding2.imageView
                if (image != null) {
                    Glide.with(context).asDrawable()
                        .load(resolved)
                        .transition(
                            DrawableTransitionOptions().also {
                                it.crossFade(DrawableCrossFadeFactory.Builder(
                                    300
                                ).build())
                            }
                        )
                        .listener(WallpaperLoadListener(holder))
                        .into(image)
                }
            }
            val binding3 = holder.binding
            if (binding3 != null) {
                val root = binding3.root
                if (root != null) {
                    // A new listener is made on each bind, so it refers to the holder currently
                    // being bound.
                    root.setOnClickListener(WallpaperClickListener(this, holder))
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * onClick receives no position or item, so implementers get neither from this call.
     */
    interface ItemClickListener {
        fun onClick()
    }
}

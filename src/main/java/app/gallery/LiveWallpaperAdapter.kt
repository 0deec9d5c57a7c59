/*
 * Backs a list of live wallpapers in which each row shows a preview image, a loading view and a
 * separate action view. The preview comes from the item's downloaded file when StorageUtils
 * reports one, and from item.url otherwise, with a 300 ms cross-fade. LiveWallpaperLoadListener
 * hides the loading view once the drawable is ready. Only the action view gets a click handler,
 * not the whole row.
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
import app.databinding.LiveWallpaperBinding
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import model.WallpaperItem
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

@Suppress("NAME_SHADOWING")
class LiveWallpaperAdapter(private val context: Context, items: ArrayList<WallpaperItem>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The list passed in is not copied, so the item count follows whatever the caller does to it.
     */
    val items: List<WallpaperItem> = items
    /**
     * Assigned through setClickListener, and nothing in this class calls it.
     */
    internal var clickListener: LiveItemClickListener? = null

    fun setClickListener(itemClickListener: LiveItemClickListener?) {
        clickListener = itemClickListener
    }


    class LiveWallpaperHolder(binding: LiveWallpaperBinding) : RecyclerView.ViewHolder(
        binding.root
    ) {
        /**
         * Set once in init, and every later use goes through safe calls.
         */
        var binding: LiveWallpaperBinding? = null

        init {
            this.binding = binding
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.live_wallpaper, parent, false)
        // Bind the inflated layout by hand, reporting the first view that is missing.
        var missingId = 2131362149
        val loadingView = ViewBindings.findChildViewById<ImageView>(view, 2131362149)
        if (loadingView != null) {
            missingId = 2131362150
            val actionView = ViewBindings.findChildViewById<ImageView>(view, 2131362150)
            if (actionView != null) {
                missingId = 2131362152
                val imageView = ViewBindings.findChildViewById<ImageView>(view, 2131362152)
                if (imageView != null) {
                    // The cast throws ClassCastException if the layout root is not a FrameLayout.
                    val layout = view as FrameLayout
                    return LiveWallpaperHolder(LiveWallpaperBinding(layout, loadingView, actionView, imageView))
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only creates LiveWallpaperHolder instances, so this cast holds for
        // holders this adapter makes.
        val holder = holder as LiveWallpaperHolder
        // Positions outside the list are skipped, and the holder keeps its previous content.
        if (items.isNotEmpty() && position < items.size) {
            val item = items[position]

            holder.binding?.loadingView?.setVisibility(View.VISIBLE)
            // A downloaded file for this item overrides item.url as the load source.
            val resolved = if (StorageUtils.isDownloaded(item.url, item.tag())) {
                // The check and the path use the same url and tag pair, so the path names the file
                // that was just found to be downloaded.
                StorageUtils.getFilePath(item.url, item.tag())
            } else item.url
            holder.binding?.imageView?.let { image ->
                Glide.with(context).asDrawable()
                    .load(resolved)
                    .transition(
                        DrawableTransitionOptions().also {
                            it.crossFade(DrawableCrossFadeFactory.Builder(
                                300
                            ).build())
                        }
                    )
                    .listener(LiveWallpaperLoadListener(holder))
                    .into(image)
            }
            // A new LiveClickListener is made on each bind, so it refers to the holder currently
            // being bound.
            holder.binding?.actionView?.let { actionView ->
                actionView.setOnClickListener(LiveClickListener(this, holder))
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * onClick receives no position or item, so implementers get neither from this call.
     */
    interface LiveItemClickListener {
        fun onClick()
    }
}

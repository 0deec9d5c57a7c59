/*
 * Backs a grid of wallpaper cards: each WallpaperItem becomes a card whose image is loaded from
 * item.url with a 300 ms cross-fade while a loading view is shown over it. onCreateViewHolder
 * inflates and binds the card layout, and onBindViewHolder starts the image load, attaches a click
 * handler and sizes the card from the display metrics. The loading view is made visible at bind
 * time and hidden again by CardWallpaperLoadListener once the drawable is ready.
 */
package app.gallery

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.Zenrofen.wallpaper.background.app.R
import app.databinding.CardBinding
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import model.WallpaperItem
import com.Zenrofen.wallpaper.background.app.MyApp
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

class CardWallpaperAdapter(
    context: FragmentActivity,
    items: ArrayList<WallpaperItem>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val context: Context = context
    /**
     * The list passed in is not copied, so this adapter reflects any changes the caller makes to
     * it, while it never adds or removes items itself.
     */
    val items: List<WallpaperItem> = items
    /**
     * Stays null until it is set from outside, and nothing in this class calls it.
     */
    var clickListener: CardClickListener? = null

    interface CardClickListener {
        fun onItemClick(position: Int)
    }

    class CardHolder(binding: CardBinding) : RecyclerView.ViewHolder(
        binding.root
    ) {
        /**
         * Set once in init from the constructor argument, and every use below goes through safe
         * calls, so a cleared binding only skips those view updates.
         */
        var binding: CardBinding? = null

        init {
            this.binding = binding
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.card, parent, false)
        // Bind the inflated layout by hand, reporting the first view that is missing.
        var missingId = 2131362149
        val loadingView = ViewBindings.findChildViewById<ImageView>(view, 2131362149)
        if (loadingView != null) {
            missingId = 2131362152
            val imageView = ViewBindings.findChildViewById<ImageView>(view, 2131362152)
            if (imageView != null) {
                // The cast throws ClassCastException if the layout root is not a CardView.
                val card = view as CardView
                return CardHolder(CardBinding(card, loadingView, imageView))
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever creates CardHolder instances, so this cast holds for every
        // holder this adapter makes.
        val holder = holder as CardHolder
        // Out-of-range positions are skipped, which leaves the holder's views as they were.
        if (items.isNotEmpty() && position < items.size) {
            val item = items[position]
            // The loading view is shown before the load starts so that a recycled card does not
            // keep its old state, and the listener hides it again.
            holder.binding?.loadingView?.setVisibility(View.VISIBLE)
            holder.binding?.imageView?.let { image ->
                Glide.with(context).asDrawable()
                    .load(item.url)
                    .transition(
                        DrawableTransitionOptions().also {
                            it.crossFade(DrawableCrossFadeFactory.Builder(
                                300
                            ).build())
                        }
                    )
                    .listener(CardWallpaperLoadListener(holder))
                    .into(image)
            }
            holder.binding?.root?.let { root ->
                root.setOnClickListener(CardItemClick(this, holder))
                // Two cards per row beside 48dp of margins; the height keeps the screen's aspect ratio.
                val layoutParams = root.layoutParams
                val widthPixels = context.resources.displayMetrics.widthPixels
                // Example: with a 1080 px wide screen at density 2.75, the margin is (48 × 2.75 +
                // 0.5).toInt() = 132 px, so width = (1080 − 132) / 2 = 474.0.
                val width =
                    (widthPixels - (48 * MyApp.app.resources.displayMetrics.density + 0.5f).toInt()) / 2.0f
                layoutParams.width = width.toInt()
                // With a 2400 px tall screen, the height is 474 × 2400 / 1080 ≈ 1053.3, which is
                // truncated to 1053.
                layoutParams.height =
                    (width * context.resources.displayMetrics.heightPixels / context.resources.displayMetrics.widthPixels).toInt()
                root.layoutParams = layoutParams
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }
}

/*
 * The position is read at click time, so it follows moved items; a detached holder yields -1.
 */
package app.gallery

import android.view.View

/**
 * A card click: tells the adapter's clickListener the card's current position.
 */
class CardItemClick(
    private val adapter: CardWallpaperAdapter,
    private val holder: CardWallpaperAdapter.CardHolder
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.clickListener?.onItemClick(holder.bindingAdapterPosition)
    }
}

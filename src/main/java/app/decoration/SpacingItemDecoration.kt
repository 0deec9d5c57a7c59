/*
 * Sets per-item offsets for a two-column grid: even adapter positions form the left column, and
 * positions 0 and 1 are the first row.
 */
package app.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.Zenrofen.wallpaper.background.app.MyApp

/**
 * Spacing of the two-column card grid: 16dp outside and between the columns (48dp a row, as
 * CardWallpaperAdapter sizes the cards), 16dp below each row and above the first.
 */
class SpacingItemDecoration : RecyclerView.ItemDecoration() {
    /**
     * Pixels, rounded and read once; density 2.75 gives 44.5, stored as 44, and each half gap is
     * then 22.
     */
    private val space = (16 * MyApp.app.resources.displayMetrics.density + 0.5f).toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val firstColumn = position % 2 == 0
        outRect.left = if (firstColumn) space else space / 2
        outRect.right = if (firstColumn) space / 2 else space
        outRect.top = if (position < 2) space else 0
        outRect.bottom = space
    }
}

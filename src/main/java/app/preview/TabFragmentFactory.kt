/*
 * n starts at 1; 0 or anything above 3 throws ArrayIndexOutOfBoundsException.
 */
package app.preview

import app.model.WallpaperTypes

object TabFragmentFactory {
    /**
     * The home page n (1..3), in the order of the tab titles: 4D, live, 4K.
     */
    fun newInstance(n: Int): WallpaperFragment =
        WallpaperFragment.newInstance(WallpaperTypes.values()[n - 1])
}

/*
 * Serializable wrapper, so one extra carries a whole list. items() returns that same list as a
 * List.
 */
package model

import java.io.Serializable

/**
 * The list handed to a preview screen under "key_list".
 */
class WallpaperList : Serializable {
    var wallpapers: ArrayList<WallpaperItem> = ArrayList()

    fun items(): List<WallpaperItem> = wallpapers
}

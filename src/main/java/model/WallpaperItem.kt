/*
 * Serializable entry passed between screens. url, imagePath and the file tag all derive from the
 * stored id, thumbnail and preview.
 */
package model

import java.io.Serializable

/**
 * One catalogue entry. 3D entries carry layers; live and 4K entries carry a preview (the video or
 * the full image).
 */
class WallpaperItem : Serializable {
    var id: Long = 0
    var thumbnail: String = ""
    var preview: String? = null
    var layers: WallpaperLayer? = null

    /** The file a screen shows or downloads: the preview when there is one, else the thumbnail. */
    val url: String
        get() = preview ?: thumbnail

    /** The full image the 4K screen downloads and sets. */
    val imagePath: String
        get() = url

    /** The tag that names this item's downloaded files. */
    fun tag(): String = "wallpaper_$id"

    /**
     * Same as tag(): id 301 gives "wallpaper_301" for both.
     */
    fun prefix(): String = tag()
}

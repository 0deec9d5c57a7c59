/*
 * getFilePath joins the download directory with fileName, and isDownloaded checks that path. The
 * two String extensions wrap both functions for call sites.
 */
package storage

import download.DownloadPaths
import java.io.File

/**
 * The one naming rule for downloaded files: each url is stored in the download dir under its
 * item's tag followed by the url's last path segment, e.g. "wallpaper_301_1.jpg".
 */
object StorageUtils {

    /**
     * The query is cut before the last segment is taken. "a/b/1.jpg?x=2" with tag "wallpaper_301"
     * gives "wallpaper_301_1.jpg"; a url ending in '/' gives "wallpaper_301_".
     */
    fun fileName(url: String, tag: String): String =
        tag + "_" + url.substringBefore('?').substringAfterLast('/')

    /** Where the file of [url] for [tag] is, or will be, stored. */
    fun getFilePath(url: String, tag: String): String =
        DownloadPaths.downloadDir + File.separator + fileName(url, tag)

    /** True once the download of [url] for [tag] has its final name. */
    fun isDownloaded(url: String, tag: String): Boolean = File(getFilePath(url, tag)).exists()
}

/** The local path of this url under the download rule. */
fun String.combine(tag: String): String = StorageUtils.getFilePath(this, tag)

/** True when this url is already stored for the tag. */
fun String.sameName(tag: String): Boolean = StorageUtils.isDownloaded(this, tag)

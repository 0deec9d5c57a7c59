/*
 * Holds three wallpaper lists and reads a bundled asset file fully into a UTF-8 string.
 */
package app.wallpaper

import com.Zenrofen.wallpaper.background.app.MyApp
import java.io.BufferedReader
import java.io.InputStreamReader
import java.io.Reader
import java.io.StringWriter
import java.nio.charset.StandardCharsets
import model.WallpaperItem

object WallpaperData {
    
    val threeDItems = ArrayList<WallpaperItem>()
    val liveItems = ArrayList<WallpaperItem>()
    val fourKItems = ArrayList<WallpaperItem>()

    /**
     * Returns an empty string on any failure, such as a missing asset, so callers cannot tell that
     * apart from an empty file.
     */
    fun readAsset(asset: String): String {
        return try {
            val inputStream = MyApp.app.assets.open(asset)
            val out = StringWriter()
            // A zero-length buffer would make read() return 0 forever
            val c = CharArray(inputStream.available().coerceAtLeast(1024))
            var len: Int
            val r: Reader = BufferedReader(
                InputStreamReader(
                    inputStream,
                    StandardCharsets.UTF_8
                )
            )
            // Copies chunk by chunk until read returns -1; use then closes the reader and the
            // asset stream beneath it.
            r.use { while (r.read(c).also { len = it } != -1) out.write(c, 0, len) }
            out.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

}

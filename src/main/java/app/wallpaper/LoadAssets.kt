/*
 * Fills WallpaperData.threeDItems, liveItems and fourKItems from the bundled 3d.json, live.json
 * and 4k.json, which WallpaperViewModel then pages through. Each file is a JSON array of objects;
 * every entry is parsed on its own into a WallpaperItem and only the entries that parse are
 * appended, in file order. A file whose text is not a JSON array throws before the sections after
 * it run, so their lists stay as they were.
 */
package app.wallpaper

import model.WallpaperLayer
import model.WallpaperItem
import org.json.JSONArray

/**
 * Appends to the WallpaperData lists; nothing here clears them, so calling this again adds every
 * item twice.
 */
fun loadAssets() {
    // Load 3D wallpapers
    val threeDJson  = WallpaperData.readAsset("3d.json")
    // readAsset returns an empty string when the file can't be read, so that section is skipped;
    // text that isn't a JSON array throws out of this function.
    if (threeDJson .isNotEmpty()) {
        // Items are gathered first and appended with one addAll, so a shared list never holds part
        // of a file.
        val items = mutableListOf<WallpaperItem>()
        val listItems = JSONArray(threeDJson )
        for (i in 0 until listItems.length()) {
            // A bad entry is dropped and the loop goes on with the next one.
            try {
                // A non-object entry, such as a bare number, throws here and is skipped.
                val item = listItems.getJSONObject(i)
                val wallpaperItem = WallpaperItem()
                // A missing or non-numeric id drops the entry.
                wallpaperItem.id = item.getLong("id")
                // Title and category are read only so that entries missing them, or with a
                // non-numeric category, throw and are skipped.
                item.getString("title")
                wallpaperItem.thumbnail = item.getString("thumbnail")
                item.getInt("category")
                
                // All three layers are required; if any one is missing, the whole item is dropped.
                val pictures = item.getJSONObject("pictures")
                val pictureLayers = WallpaperLayer()
                pictureLayers.layer1 = pictures.getString("layer1")
                pictureLayers.layer2 = pictures.getString("layer2")
                pictureLayers.layer3 = pictures.getString("layer3")
                
                wallpaperItem.layers = pictureLayers
                // Added only after every required read succeeded, so a failing entry leaves
                // nothing behind.
                items.add(wallpaperItem)
            } catch (e: Exception) {
                // Skip invalid items
            }
        }
        // The guard only avoids an empty addAll; the lists end the same either way.
        if (items.isNotEmpty()) {
            WallpaperData.threeDItems.addAll(items)
        }
    }
    
    // Load Live wallpapers
    val liveJson = WallpaperData.readAsset("live.json")
    if (liveJson.isNotEmpty()) {
        val items = mutableListOf<WallpaperItem>()
        val listItems = JSONArray(liveJson)
        for (i in 0 until listItems.length()) {
            try {
                val item = listItems.getJSONObject(i)
                val wallpaperItem = WallpaperItem()
                // Live and 4K entries need id, title, thumbnail, preview and a numeric category;
                // no layers are read for them.
                wallpaperItem.id = item.getLong("id")
                item.getString("title")
                wallpaperItem.thumbnail = item.getString("thumbnail")
                // Live and 4K entries must have a preview; 3D entries never read one.
                wallpaperItem.preview = item.getString("preview")
                item.getInt("category")
                items.add(wallpaperItem)
            } catch (e: Exception) {
                // Skip invalid items
            }
        }
        if (items.isNotEmpty()) {
            WallpaperData.liveItems.addAll(items)
        }
    }
    
    // Load 4K wallpapers
    val fourKJson = WallpaperData.readAsset("4k.json")
    if (fourKJson.isNotEmpty()) {
        val items = mutableListOf<WallpaperItem>()
        // Same rules as the live section; only the target list differs.
        val listItems = JSONArray(fourKJson)
        for (i in 0 until listItems.length()) {
            try {
                val item = listItems.getJSONObject(i)
                val wallpaperItem = WallpaperItem()
                wallpaperItem.id = item.getLong("id")
                item.getString("title")
                wallpaperItem.thumbnail = item.getString("thumbnail")
                wallpaperItem.preview = item.getString("preview")
                item.getInt("category")
                items.add(wallpaperItem)
            } catch (e: Exception) {
                // Skip invalid items
            }
        }
        if (items.isNotEmpty()) {
            WallpaperData.fourKItems.addAll(items)
        }
    }
}

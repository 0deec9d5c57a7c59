/*
 * Backs one home tab: a caller sets type, calls refresh, then loadMore, and observes wallpapers,
 * which always holds a prefix of the type's WallpaperData list.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.model.WallpaperTypes
import app.wallpaper.WallpaperData
import model.WallpaperItem

/**
 * Pages through the catalogue list of one type. refresh and loadMore may run on any thread; each
 * posts the whole list shown so far, even when nothing was added.
 */
class WallpaperViewModel : ViewModel() {
    var type = WallpaperTypes.TYPE_4KHD

    private val list = MutableLiveData<List<WallpaperItem>>()
    val wallpapers: LiveData<List<WallpaperItem>> = list

    @Volatile
    private var shown = 0

    /** The 4D type lists the 3D items, the live type the live items, the 4K type the 4K items. */
    private fun source(): List<WallpaperItem> = when (type) {
        WallpaperTypes.TYPE_4KHD -> WallpaperData.threeDItems
        WallpaperTypes.TYPE_DOWN_LOAD -> WallpaperData.liveItems
        WallpaperTypes.TYPE_4K -> WallpaperData.fourKItems
    }

    /** Starts again at the first page. */
    fun refresh() {
        shown = 0
        loadMore()
    }

    /** Adds the next page. */
    fun loadMore() {
        // A copy, so the posted sublist does not change when WallpaperData grows later.
        val all = source().toList()
        // Capped at the list size; 14 items post 6, 12, 14, then 14 again.
        shown = minOf(shown + PAGE_SIZE, all.size)
        list.postValue(all.subList(0, shown))
    }

    companion object {
        const val PAGE_SIZE = 6
    }
}

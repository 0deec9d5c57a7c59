/*
 * Carries the chosen index and image file through an ad display, so the 4K image is applied when
 * the ad fails or closes; a shown ad reloads placements.
 */
package app.preview

import app.ads.AdWrapper
import com.Zenrofen.wallpaper.background.app.ui.Preview4kActivity
import java.io.File

class Preview4kSaveCallback(
    private val activity: Preview4kActivity,
    private val index: Int,
    private val file: File
) : AdWrapper.AdShowCallback {

    override fun onShown() {
        AdWrapper.getInstance().loadAllPlacements(activity)
    }

    override fun onShowFailed() {
        Preview4kActivity.applyWallpaperImage(activity, index, file)
    }

    override fun onClosed() {
        Preview4kActivity.applyWallpaperImage(activity, index, file)
    }
}

/*
 * Turns an ad's outcome into the next step on the live preview screen, by reloading placements or
 * by applying the live wallpaper.
 */
package app.preview

import app.ads.AdWrapper
import com.Zenrofen.wallpaper.background.app.ui.PreviewLiveActivity

class LiveActivityCallback(
    private val activity: PreviewLiveActivity
) : AdWrapper.AdShowCallback {

    override fun onShown() {
        AdWrapper.getInstance().loadAllPlacements(activity)
    }

    /**
     * A failed show leads to the same apply as closing the ad.
     */
    override fun onShowFailed() {
        PreviewLiveActivity.applyLiveWallpaper(activity)
    }

    override fun onClosed() {
        PreviewLiveActivity.applyLiveWallpaper(activity)
    }
}

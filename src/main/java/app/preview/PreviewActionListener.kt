/*
 * Ad callback for the preview screen: it reloads all placements once an ad shows, and it saves and
 * applies through Preview4DActivity when showing fails or the ad closes.
 */
package app.preview

import app.ads.AdWrapper
import com.Zenrofen.wallpaper.background.app.ui.Preview4DActivity

class PreviewActionListener(private val activity: Preview4DActivity) : AdWrapper.AdShowCallback {

    override fun onShown() {
        AdWrapper.instance.loadAllPlacements(activity)
    }

    override fun onShowFailed() {
        Preview4DActivity.saveAndApply(activity)
    }

    override fun onClosed() {
        Preview4DActivity.saveAndApply(activity)
    }
}

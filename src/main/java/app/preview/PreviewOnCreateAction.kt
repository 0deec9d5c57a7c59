/*
 * No-argument action that shows the "inst_back_home" ad on the preview activity and lets
 * PreviewActionListener handle the outcome.
 */
package app.preview

import app.ads.AdWrapper
import com.Zenrofen.wallpaper.background.app.ui.Preview4DActivity

class PreviewOnCreateAction(private val activity: Preview4DActivity) : () -> Unit {

    override fun invoke() {
        AdWrapper.instance.showAd(
            activity, "inst_back_home",
            PreviewActionListener(activity)
        )
    }
}

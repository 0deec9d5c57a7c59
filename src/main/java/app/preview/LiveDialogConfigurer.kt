/*
 * Sets up the live preview's progress dialog so that cancelling it moves the screen on and redraws
 * the current list item.
 */
package app.preview

import app.ads.AdWrapper
import com.Zenrofen.wallpaper.background.app.ui.PreviewLiveActivity
import dialogs.ProgressDialog

class LiveDialogConfigurer(
    private val activity: PreviewLiveActivity
) : Function1<ProgressDialog, Unit> {

    override fun invoke(progressDialog: ProgressDialog) {
        progressDialog.onCancel = {
            if (activity.state == 0) {
                AdWrapper.getInstance().showAd(activity, "inst_back_home", LiveActivityCallback(activity))
            } else {
                PreviewLiveActivity.startPreview(activity)
            }
            activity.adapter?.notifyItemChanged(activity.position)
        }
        progressDialog.onFinished = LiveEmptyAction
    }
}

/*
 * Sets up the 4K preview's progress dialog so that cancelling it opens the set-wallpaper dialog
 * and redraws the item at the current position, while finishing does nothing.
 */
package app.preview

import com.Zenrofen.wallpaper.background.app.ui.Preview4kActivity
import dialogs.ProgressDialog

class Preview4kDialogConfigurer(
    private val activity: Preview4kActivity
) : Function1<ProgressDialog, Unit> {
    override fun invoke(progressDialog: ProgressDialog) {
        progressDialog.onCancel = {
            Preview4kActivity.showSetDialog(activity)
            activity.adapter?.notifyItemChanged(activity.currentPos)
        }
        progressDialog.onFinished = Preview4kEmptyAction
    }
}

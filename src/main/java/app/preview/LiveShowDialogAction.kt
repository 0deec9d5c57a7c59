/*
 * Shows the live preview activity's dialog, and does nothing while that dialog is null.
 */
package app.preview

import com.Zenrofen.wallpaper.background.app.ui.PreviewLiveActivity

class LiveShowDialogAction(
    private val activity: PreviewLiveActivity
) : Function0<Unit> {
    override fun invoke() {
        activity.dialog?.show()
    }
}

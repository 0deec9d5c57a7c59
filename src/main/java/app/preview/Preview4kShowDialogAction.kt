/*
 * Shows the 4K preview activity's dialog, and skips the call while that dialog is null.
 */
package app.preview

import com.Zenrofen.wallpaper.background.app.ui.Preview4kActivity

class Preview4kShowDialogAction(
    private val activity: Preview4kActivity
) : Function0<Unit> {
    override fun invoke() {
        activity.dialog?.show()
    }
}

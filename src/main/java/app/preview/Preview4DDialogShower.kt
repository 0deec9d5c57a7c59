/*
 * Shows the activity's dialog when invoked; does nothing if that dialog is null.
 */
package app.preview

import com.Zenrofen.wallpaper.background.app.ui.Preview4DActivity

class Preview4DDialogShower(private val activity: Preview4DActivity) : Function0<Unit> {
    override operator fun invoke() {
        activity.dialog?.show()
    }
}

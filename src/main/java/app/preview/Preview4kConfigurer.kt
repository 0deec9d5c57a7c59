/*
 * Wires an options dialog's home, lock and both clicks to actions that call
 * Preview4kActivity.applyAfterAd on the same file with types 0, 1 and 2.
 */
package app.preview

import com.Zenrofen.wallpaper.background.app.ui.Preview4kActivity
import dialogs.OptionsDialog
import java.io.File

class Preview4kConfigurer(private val activity: Preview4kActivity, private val file: File) : Function1<OptionsDialog, Unit> {
    override operator fun invoke(dialog: OptionsDialog) {
        dialog.onHomeClick = Preview4kTypeZeroAction(activity, file)
        dialog.onLockClick = Preview4kTypeOneAction(activity, file)
        dialog.onBothClick = Preview4kTypeTwoAction(activity, file)
    }
}

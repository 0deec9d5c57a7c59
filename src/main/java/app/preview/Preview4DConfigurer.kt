package app.preview

import com.Zenrofen.wallpaper.background.app.ui.Preview4DActivity
import dialogs.ProgressDialog

class Preview4DConfigurer(private val activity: Preview4DActivity) : Function1<ProgressDialog, Unit> {
    override operator fun invoke(dialog: ProgressDialog) {
        // Cancelling the dialog hands over to AdLoader. Finishing it does nothing.
        dialog.onCancel = AdLoader(activity)
        dialog.onFinished = DefaultUnitLambda
    }
}

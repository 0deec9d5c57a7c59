package app.preview

import com.Zenrofen.wallpaper.background.app.ui.Preview4DActivity
import dialogs.ProgressDialog

class Preview4DConfigurer(private val activity: Preview4DActivity) : Function1<ProgressDialog, Unit> {
    override operator fun invoke(dialog: ProgressDialog) {
        // Closing the dialog hands over to PreviewOnCreateAction. Finishing it does nothing.
        dialog.onCancel = PreviewOnCreateAction(activity)
        dialog.onFinished = DefaultUnitLambda
    }
}

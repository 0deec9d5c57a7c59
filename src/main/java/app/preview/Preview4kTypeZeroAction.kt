/*
 * Calls Preview4kActivity.applyAfterAd with type 0 for the captured file; Preview4kConfigurer
 * binds it to the home click.
 */
package app.preview

import com.Zenrofen.wallpaper.background.app.ui.Preview4kActivity
import java.io.File

class Preview4kTypeZeroAction(private val activity: Preview4kActivity, private val file: File) : Function0<Unit> {
    override operator fun invoke() {
        Preview4kActivity.applyAfterAd(activity, 0, file)
    }
}

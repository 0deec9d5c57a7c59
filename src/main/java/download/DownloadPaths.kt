/*
 * Builds the download folder path by appending "download" to the app's external "Tep" files
 * folder, or to its internal files folder when no external folder is available.
 */
package download

import android.os.Build
import com.Zenrofen.wallpaper.background.app.MyApp
import java.io.File

object DownloadPaths {
	val downloadDir: String
		get() = ((if (MyApp.app.getExternalFilesDir("Tep") != null) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
				MyApp.app.getExternalFilesDir("Tep")!!.path
			} else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
				MyApp.app.getExternalFilesDir("Tep")!!.absolutePath
			} else ""
		} else {
			MyApp.app.filesDir.absolutePath
		}) + File.separator+"download");
	
}

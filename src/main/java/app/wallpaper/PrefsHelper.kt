/*
 * Writes single string values into the app's private chat_mate preferences file.
 */
package app.wallpaper

import android.content.Context
import com.Zenrofen.wallpaper.background.app.MyApp

object PrefsHelper {

    fun saveString(key: String?, value: String?)
    {
        val sharedPref =
            MyApp.app.getSharedPreferences("chat_mate", Context.MODE_PRIVATE)
        // apply writes in the background, and a null value removes the key.
        with(sharedPref.edit()) {
            putString(key, value)
            apply()
        }
    }
}

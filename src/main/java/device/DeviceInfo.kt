/*
 * Gathers the package name, app version, ANDROID_ID, device brand and model, OS release and SDK
 * level, and the default locale and time zone into one JSONObject. PostDeviceInfoTask posts that
 * object as its request body and logs under the tag of this same instance.
 */
package device

import android.content.Context
import android.os.Build
import android.provider.Settings
import org.json.JSONObject
import java.util.Locale
import java.util.TimeZone

/**
 * The device facts that start-up posts to the device-info server.
 */
class DeviceInfo {
    val tag = "--device--"

    fun toJson(context: Context): JSONObject {
        val locale = Locale.getDefault()
        // A null versionName or ANDROID_ID becomes an empty string, so both keys always carry a
        // string.
        return JSONObject()
            .put("package", context.packageName)
            .put("version", context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: "")
            .put("android_id", Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: "")
            .put("brand", Build.BRAND)
            .put("model", Build.MODEL)
            .put("os_version", Build.VERSION.RELEASE)
            .put("sdk_int", Build.VERSION.SDK_INT)
            .put("language", locale.language)
            .put("country", locale.country)
            .put("time_zone", TimeZone.getDefault().id)
    }

    companion object {
        val instance = DeviceInfo()
    }
}

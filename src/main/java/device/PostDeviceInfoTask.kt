/*
 * Runs one blocking POST of the device JSON on whatever thread calls run. Only a 2xx answer writes
 * to the preferences: it sets the success flag and stores the returned Facebook app id. Every
 * other outcome is only logged with the attempt number.
 */
package device

import android.content.Context
import android.util.Log
import com.Zenrofen.wallpaper.background.app.MyApp
import com.Zenrofen.wallpaper.background.app.R
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * Posts the device info to the device-info server (string resource device_info_url). On success
 * stores the success flag and the Facebook application id of the answer in
 * "sp_desired_preferences_file_name_string", where RemoteConfig.initFacebookSdk reads it. n is the
 * attempt number, for the log.
 */
class PostDeviceInfoTask(private val app: MyApp, private val info: DeviceInfo, private val n: Int) : Runnable {
    override fun run() {
        try {
            val request = Request.Builder()
                .url(app.getString(R.string.device_info_url))
                .post(info.toJson(app).toString().toRequestBody("application/json; charset=utf-8".toMediaType()))
                .build()
            // execute waits for the whole answer; use closes the response on every path, including
            // the early return below.
            OkHttpClient().newCall(request).execute().use { response ->
                val body = response.body?.string() ?: ""
                // A non-2xx answer returns before any write, so an earlier stored flag and id stay
                // as they were.
                if (!response.isSuccessful) {
                    Log.d(info.tag, "post failed ($n): HTTP ${response.code}")
                    return
                }
                // optString gives "" when the key is missing. A body that is not a JSON object
                // throws here and ends in the catch below, with nothing stored.
                val facebookAppId = JSONObject(body).optString("facebook_app_id")
                // commit writes synchronously, so flag and id are stored before success is logged.
                app.getSharedPreferences("sp_desired_preferences_file_name_string", Context.MODE_PRIVATE).edit()
                    .putBoolean("sp_post_device_config_is_succeed", true)
                    .putString("face_book_application_id", facebookAppId)
                    .commit()
                Log.d(info.tag, "post succeeded ($n)")
            }
        } catch (e: Exception) {
            // A bad url, network errors and unparseable bodies all end here.
            Log.d(info.tag, "post failed ($n): $e")
        }
    }
}

/*
 * Holds a singleton that stores a remote server_setting string as ad configuration and starts the
 * Facebook SDK from a stored app id. A ConfigHandler message with what == 1 starts a Firebase
 * fetchAndActivate with a ConfigCompleteListener. setup reads the activated value, saves and
 * parses it through saveServerConfig, then calls initFacebookSdk. application must be set before
 * that message is handled, or the message is ignored.
 */
package app.ads

import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import app.sdk.AdSdk
import b1.d0_2
import b1.i_2
import util.ConfigStore
import config.ConfigCompleteListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.Zenrofen.wallpaper.background.app.MyApp
import com.facebook.internal.g0_2
import java.lang.ref.WeakReference
import org.json.JSONObject

class RemoteConfig {
    var application: Application? = null
    private val tag = "--ting--"
    /**
     * Created with the instance; Handler() uses the looper of the thread that first reads
     * RemoteConfig.instance, so that thread needs one.
     */
    val handler = ConfigHandler(this)
    var firebaseRemoteConfig: FirebaseRemoteConfig? = null

    companion object {
        val instance: RemoteConfig by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { RemoteConfig() }

        /**
         * Writes the same data twice: as server_setting in chat_mate with apply(), and as
         * lol_ad_config_data in a second preferences file with commit(), which writes
         * synchronously. ConfigStore.parse runs in between. AdSdk.instance must be non-null; the
         * bare !! throws before anything is parsed if it is not.
         */
        fun saveServerConfig(data: String) {
            val editor = MyApp.app.getSharedPreferences("chat_mate", Context.MODE_PRIVATE).edit()
            editor.putString("server_setting", data).apply()
            AdSdk.instance!!
            ConfigStore.parse(data)
            // 同步保存广告配置
            val context = AdSdk.instance!!.application
            val sharedPreferences = context.getSharedPreferences("jjjffagName", Context.MODE_PRIVATE)
            val configEditor = sharedPreferences.edit()
            configEditor.putString("lol_ad_config_data", data)
            configEditor.commit()
        }

        /** The object named key in the current ad config, or null. */
        fun getJson(key: String): JSONObject? = ConfigStore.config.optJSONObject(key)
    }

    /**
     * Applies the values activated by an earlier fetch: their ad config, then Facebook's SDK.
     */
    fun setup(ctx: Context) {
        // With no fetched value or a null firebaseRemoteConfig the string is empty and nothing is
        // saved, but the Facebook setup still runs.
        val data = firebaseRemoteConfig?.getString("server_setting") ?: ""
        if (data.isNotEmpty()) {
            saveServerConfig(data)
        }
        initFacebookSdk(ctx)
    }

    class ConfigHandler(remoteConfig: RemoteConfig) : Handler() {
        /**
         * The owner is held weakly, so pending messages do not keep RemoteConfig alive; once it is
         * collected, messages are dropped.
         */
        private val owner = WeakReference(remoteConfig)
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            owner.get()?.apply {
                // apply is inline, so this return leaves handleMessage itself.
                if (application == null) return
                when (msg.what) {
                    // Only what == 1 is acted on; other message codes are ignored.
                    1 -> {
                        try {
                            // Any exception here is swallowed, including a null firebaseRemoteConfig.
                            this.firebaseRemoteConfig!!.fetchAndActivate().addOnCompleteListener(ConfigCompleteListener(this, 0))
                        } catch (ignored: Exception) {
                        }
                    }
                }
            }
        }

    }

    fun initFacebookSdk(context: Context) {
        val sp =
            context.applicationContext.getSharedPreferences("sp_desired_preferences_file_name_string", Context.MODE_PRIVATE)
        // The app id comes from its own preferences file; a missing or empty value skips every SDK
        // call below and only logs.
        val facebookAppId = sp.getString("face_book_application_id", "") ?: ""
        if (!TextUtils.isEmpty(facebookAppId)) {
            // 设置 applicationId 并初始化 FacebookSdk
            g0_2.c(facebookAppId, "applicationId")
            i_2.c = facebookAppId
            i_2.l(context)
            // The two guarded blocks follow one pattern, first on d0_2.d and then on d0_2.e: set a
            // to true and b to the current time. Then pass the setting to d0_2.j.k when d0_2.b is
            // set, or else call d0_2.j.e(). A Throwable is handed to t1.a_2.a instead of
            // propagating.
            if (!t1.a_2.b(d0_2::class.java)) {
                try {
                    val autoInitSetting = d0_2.d
                    autoInitSetting.a = true
                    autoInitSetting.b = System.currentTimeMillis()
                    if (d0_2.b.get()) {
                        d0_2.j.k(autoInitSetting)
                    } else {
                        d0_2.j.e()
                    }
                } catch (e: Throwable) {
                    t1.a_2.a(d0_2::class.java, e)
                }
            }
            i_2.s = true
            if (!t1.a_2.b(d0_2::class.java)) {
                try {
                    val autoLogSetting = d0_2.e
                    autoLogSetting.a = true
                    autoLogSetting.b = System.currentTimeMillis()
                    if (d0_2.b.get()) {
                        d0_2.j.k(autoLogSetting)
                    } else {
                        d0_2.j.e()
                    }
                } catch (e: Throwable) {
                    t1.a_2.a(d0_2::class.java, e)
                }
            }
            j1.d_2.b(i_2.b() as Application, i_2.c())
            // Handler() binds to the calling thread's looper; the delayed post only logs the id
            // after 2000 ms.
            Handler().postDelayed({
                Log.d(
                    tag,
                    "FacebookSdk 初始化: >>>$facebookAppId<<<<"
                )
            }, 2000)
        } else {
            Log.d(tag, "FacebookSdk 初始化:id empty")
        }
    }
}

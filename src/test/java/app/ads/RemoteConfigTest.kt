/*
 * Checks the remote-config path at start-up. A file named by FirebaseRemoteConfig.FILE_PROPERTY
 * serves a server_setting value. MyApp's start-up fetch stores it in "chat_mate" and hands it to
 * the ad library as "lol_ad_config_data", and the placement config then reflects it. The second
 * half checks that setup picks up a Facebook app id stored in the preferences.
 */
package app.ads

import android.content.Context
import app.sdk.AdSdk
import b1.i_2
import com.Zenrofen.wallpaper.background.app.MyApp
import ads.LolAds
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import network.AdNetwork
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** A fetched ad config is saved and used; Facebook's SDK is set up from a stored app id. */
@RunWith(RobolectricTestRunner::class)
class RemoteConfigTest {
    companion object {
        /** The ad config the remote config serves: inst_set from AdMob instead of MAX. */
        val served: String = JSONObject(AdConfig.configJson).apply {
            // Changes only the first network of inst_set's first entry, so served differs from the
            // bundled AdConfig.configJson and its use can be seen.
            getJSONObject("Wallpaper_inst_set").getJSONArray("data").getJSONObject(0)
                .getJSONArray("config").getJSONArray(0).put(0, "admob_inst")
        }.toString()

        /** Before MyApp is created, so its start-up fetch gets these values. */
        @BeforeClass
        @JvmStatic
        fun values() {
            val file = File.createTempFile("remote", ".json").apply { deleteOnExit() }
            file.writeText(JSONObject().put("server_setting", served).toString())
            System.setProperty(FirebaseRemoteConfig.FILE_PROPERTY, file.path)
        }
    }

    @After
    fun clear() {
        AdSdk.instance = null
        System.clearProperty(FirebaseRemoteConfig.FILE_PROPERTY)
    }

    @Test
    fun fetchedAdConfigIsSavedAndUsedAndFacebookIsSetUp() {
        val app = MyApp.app
        // waitFor keeps running the looper until the fetched value is stored, however the fetch is
        // scheduled.
        waitFor { app.getSharedPreferences("chat_mate", Context.MODE_PRIVATE).getString("server_setting", null) == served }
        assertEquals(served, AdSdk.instance!!.application.getSharedPreferences("jjjffagName", Context.MODE_PRIVATE)
            .getString("lol_ad_config_data", null))
        // Only admob_inst remains for inst_set, which shows the ad library reads the served
        // config.
        assertEquals(listOf(AdNetwork.ADMOB_INST), LolAds.placementConfig("inst_set").networks())

        // commit stores the id before setup reads it.
        app.getSharedPreferences("sp_desired_preferences_file_name_string", Context.MODE_PRIVATE).edit()
            .putString("face_book_application_id", "5550001").commit()
        RemoteConfig.instance.setup(app)
        assertEquals("5550001", i_2.c())
        assertEquals(app, i_2.b())
    }
}

/*
 * Checks what application start-up leaves behind: the ad SDK's preferences with a first-init time
 * and an ad config, the splash ad placement's networks, a successful device-info post with its
 * stored id, and a loaded catalogue. The @BeforeClass method registers the device-info endpoint
 * and starts the HTTP server before Robolectric creates MyApp for the test.
 */
package com.Zenrofen.wallpaper.background.app

import android.content.Context
import app.ads.AdConfig
import app.ads.waitFor
import app.sdk.AdSdk
import app.wallpaper.WallpaperData
import ads.LolAds
import network.AdNetwork
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.DeviceInfoEndpoint
import server.StubHttpServer

/** What MyApp's start-up leaves behind. */
@RunWith(RobolectricTestRunner::class)
class MyAppTest {
    companion object {
        lateinit var endpoint: DeviceInfoEndpoint

        /** Before MyApp is created, so its start-up reaches the device-info server. */
        @BeforeClass
        @JvmStatic
        fun server() {
            // This id is expected later under face_book_application_id, which ties the stored
            // value to this endpoint.
            endpoint = DeviceInfoEndpoint.register("1029384756")
            StubHttpServer.start()
        }
    }

    @After
    fun clear() {
        // Clears the AdSdk singleton so the next test's app starts without it.
        AdSdk.instance = null
    }

    @Test
    fun startUpSetsUpAdsPostsDeviceInfoAndLoadsTheCatalogue() {
        val app = MyApp.app
        val adPrefs = AdSdk.instance!!.application.getSharedPreferences("jjjffagName", Context.MODE_PRIVATE)
        assertTrue(adPrefs.getLong("first_init_time", 0L) > 0L)
        // the stored server config, else the bundled one
        val serverConfig = app.getSharedPreferences("chat_mate", Context.MODE_PRIVATE).getString("server_setting", null)
        // The ad SDK must hold exactly the config chosen at start-up: the server config if one is
        // stored in chat_mate, otherwise AdConfig.configJson.
        assertEquals(serverConfig ?: AdConfig.configJson, adPrefs.getString("lol_ad_config_data", null))
        assertEquals(listOf(AdNetwork.MAX_INST), LolAds.placementConfig("inst_splash").networks())

        val deviceInfo = app.getSharedPreferences("sp_desired_preferences_file_name_string", Context.MODE_PRIVATE)
        // waitFor polls, because the device-info post completes asynchronously after start-up.
        waitFor { deviceInfo.getBoolean("sp_post_device_config_is_succeed", false) }
        assertEquals("1029384756", deviceInfo.getString("face_book_application_id", null))
        // The last request body the endpoint received must carry this app's package name.
        assertEquals(app.packageName, endpoint.received.last().getString("package"))

        waitFor { WallpaperData.fourKItems.isNotEmpty() && WallpaperData.liveItems.isNotEmpty() }
    }
}

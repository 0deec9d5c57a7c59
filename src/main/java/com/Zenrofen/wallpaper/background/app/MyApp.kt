/*
 * Starts the application process. onCreate runs the SafeDK hooks and then performCreate, which
 * does all startup in one fixed order on the main thread. It runs the platform onCreate, publishes
 * the app singleton and registers lifecycle callbacks. It then creates the shared AdSdk, hands its
 * application to AdSessionState, and starts the Google Mobile Ads and AppLovin SDKs. Next it sets
 * the preference key prefix and parses the stored or bundled ad config into ConfigStore. Finally
 * it posts device info on a background thread unless an earlier post succeeded, configures
 * Firebase Remote Config, and loads assets on an IO coroutine.
 */
package com.Zenrofen.wallpaper.background.app

import android.app.Application
import android.content.Context
import android.provider.Settings
import androidx.multidex.MultiDex
import android.util.Log
import androidx.multidex.MultiDexApplication
import app.sdk.AdSdk
import ads.InitListener
import ads.AppLovinInitListener
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkSettings
import ads.LolAds
import com.google.android.gms.ads.MobileAds
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.safedk.android.internal.DexBridge
import com.safedk.android.utils.Logger
import app.ads.AdConfig
import config.ConfigCompleteListener
import app.ads.RemoteConfig
import device.DeviceInfo
import device.PostDeviceInfoTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.lifecycle.ActivityTracker
import app.lifecycle.LaunchPageHandler
import prefs.PrefKeys
import session.AdSessionCallbacks
import session.AdSessionState
import util.ConfigStore
import util.PrefUtil
import app.wallpaper.loadAssets
import java.util.concurrent.atomic.AtomicBoolean

class MyApp : MultiDexApplication() {
    /**
     * These flags are AtomicBoolean so any thread can read and set them. None of the three is read
     * or written in this file.
     */
    val adShowing = AtomicBoolean(false)
    val inBackground = AtomicBoolean(false)
    val splashPending = AtomicBoolean(false)

    companion object {
        // This is set by performCreate right after the platform onCreate. Reading it before then
        // throws UninitializedPropertyAccessException.
        lateinit var app: MyApp
            private set

        @JvmStatic
        fun performCreate(myApp: MyApp) {
            // A companion function cannot call super, so the platform Application.onCreate is
            // reached through the private helper, and it runs before anything else here.
            myApp.callSuperOnCreate()
            app = myApp
            // The listener is set before the lifecycle callbacks are registered, so it is in place
            // when the first activity starts.
            ActivityTracker.startedCountListener = LaunchPageHandler(myApp)
            myApp.registerActivityLifecycleCallbacks(ActivityTracker.lifecycleCallbacks)

            // Lazily create the shared AdSdk
            if (AdSdk.instance == null) {
                // Second null check inside the lock keeps a single AdSdk if two threads both
                // pass the outer check.
                synchronized(AdSdk::class) {
                    if (AdSdk.instance == null) {
                        AdSdk.instance = AdSdk(myApp)
                    }
                }
            }
            // This cannot be null here, because the block above assigned the instance whenever it
            // was missing.
            val manager = AdSdk.instance!!

            val sessionState = AdSessionState.instance
            val application: Application = manager.application
            sessionState.context = application
            application.registerActivityLifecycleCallbacks(AdSessionCallbacks(sessionState))
            try {
                val context = sessionState.context
                if (context != null) {
                    Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
                }
            } catch (e: Exception) {
                if (LolAds.debug) {
                    Log.e("LOLAds-inst", "error: " + (e.message ?: e.toString()))
                    val message = "error: " + (e.message ?: e.toString())
                    Log.d("LOLAds-inst", message)
                }
            }

            MobileAds.initialize(manager.application, InitListener())
            val appLovinSettings = AppLovinSdkSettings(manager.application)
            appLovinSettings.setExtraParameter("initialization_delay_ms", "0")
            val appLovinSdk = AppLovinSdk.getInstance(appLovinSettings, manager.application)
            appLovinSdk.setMediationProvider("max")
            appLovinSdk.initializeSdk(AppLovinInitListener())

            // Remember when the ad SDKs were set up for the first time
            val adPrefs = manager.application.getSharedPreferences("jjjffagName", Context.MODE_PRIVATE)
            // The key reads as 0 when it is absent, and that case is treated as the first
            // initialization.
            if (adPrefs.getLong("first_init_time", 0L) == 0L) {
                PrefUtil.saveLong(System.currentTimeMillis(), manager.application, "first_init_time")
                if (LolAds.debug) {
                    Log.d("LOLAds-config", "LolAds first init")
                }
            }
            LolAds.debug = false
            LolAds.f = false

            val key = AdConfig.configPrefix
            // For example, a prefix of "abc" gives keyPrefix "abc_" and keyFormat "abc_%1$s", a
            // format string whose single argument is the key name.
            PrefKeys.keyPrefix = key + "_"
            PrefKeys.keyFormat = PrefKeys.keyPrefix + "%1\$s"

            // Prefer the server-provided config, falling back to the bundled default
            val defaultValue = AdConfig.configJson
            val chatPrefs = app.getSharedPreferences("chat_mate", Context.MODE_PRIVATE)
            // A saved server_setting string takes priority. Otherwise the bundled
            // AdConfig.configJson is used, and a null result becomes an empty string before
            // parsing.
            val configJson = chatPrefs.getString("server_setting", defaultValue) ?: ""
            AdSdk.instance!!
            ConfigStore.parse(configJson)
            val configPrefs = AdSdk.instance!!.application.getSharedPreferences("jjjffagName", Context.MODE_PRIVATE)
            val editor = configPrefs.edit()
            editor.putString("lol_ad_config_data", configJson)
            // commit writes synchronously, so the stored copy of the config is on disk before
            // startup continues.
            editor.commit()
            Log.d("--ting--", "local json=" + AdConfig.configJson)

            val deviceInfo = DeviceInfo.instance
            Log.d(deviceInfo.tag, "-----------init---")
            // The flag defaults to false, so the post is attempted on every launch until the flag
            // is set to true.
            if (!myApp.applicationContext.getSharedPreferences("sp_desired_preferences_file_name_string", Context.MODE_PRIVATE)
                    .getBoolean("sp_post_device_config_is_succeed", false)
            ) {
                Log.d(deviceInfo.tag, "----------------postinfo")
                // A separate thread keeps the post off the main thread, and performCreate does not
                // wait for it.
                Thread(PostDeviceInfoTask(myApp, deviceInfo, 0)).start()
            } else {
                Log.d(deviceInfo.tag, "----------------\u5df2\u7ecfpost")
            }

            val configManager = RemoteConfig.instance
            configManager.application = myApp
            configManager.firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
            // With a 600-second minimum interval, fetched values are reused for ten minutes before
            // fetchAndActivate contacts the server again.
            val configSettings = FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(600L)
                .build()
            configManager.firebaseRemoteConfig!!.setConfigSettingsAsync(configSettings)
            try {
                // The result arrives asynchronously through ConfigCompleteListener. The catch only
                // covers exceptions thrown while starting the request, because a failed fetch is
                // reported through the task instead.
                configManager.firebaseRemoteConfig!!.fetchAndActivate()
                    .addOnCompleteListener(ConfigCompleteListener(configManager, 0))
            } catch (e: Exception) {
                // fetch failures are ignored
            }
            configManager.setup(myApp)

            // GlobalScope ties the asset load to the process rather than to an activity, and
            // performCreate returns without waiting for it.
            GlobalScope.launch(Dispatchers.IO) {
                loadAssets()
            }
        }
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // This installs the secondary dex files before onCreate, so classes stored in them can
        // load on platforms without native multidex.
        MultiDex.install(this)
    }

    override fun onCreate() {
        // SafeDK instrumentation hooks
        Logger.d("SafeDK|SafeDK: App> Lcom/Zenrofen/wallpaper/background/app/MyApp;->onCreate()V")
        DexBridge.appClassOnCreateBefore(this)
        performCreate(this)
    }

    private fun callSuperOnCreate() {
        super.onCreate()
    }
}

/*
 * Handed to AppLovin's SDK initialization; on completion it logs one line, whether or not
 * LolAds.debug is set, and ignores the configuration.
 */
package ads

import android.util.Log
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration

/**
 * The app's AppLovin SDK initialization listener.
 */
class AppLovinInitListener : AppLovinSdk.SdkInitializationListener {
    override fun onSdkInitialized(configuration: AppLovinSdkConfiguration) {
        Log.d("LOLAds-config", "applovin init complete")
    }
}

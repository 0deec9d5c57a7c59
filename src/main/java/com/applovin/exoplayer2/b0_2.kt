package com.applovin.exoplayer2

import android.util.Log
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration

/**
 * The app's AppLovin SDK initialization listener; id is the case number it was created with.
 */
class b0_2(private val id: Int) : AppLovinSdk.SdkInitializationListener {
    override fun onSdkInitialized(configuration: AppLovinSdkConfiguration) {
        Log.d("LOLAds-config", "applovin init complete ($id)")
    }
}

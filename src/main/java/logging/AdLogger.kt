/*
 * Logs ad events under one logcat tag and keeps daily show counters. key builds a name from
 * today's date and the network code, and logShown raises both the network total and the
 * per-placement counter.
 */
package logging

import android.content.Context
import android.util.Log
import app.sdk.AdSdk
import app.util.DateFormats
import network.AdNetwork
import java.util.Date

/**
 * Ad library logging, and the day's show counts per network and per placement (in the ad
 * library's preferences), which the show limits are checked against.
 */
object AdLogger {
    fun log(place: String, adType: AdNetwork, action: String, info: String) {
        Log.i("LOLAds-inst", "$place $action [${adType.code}] $info")
    }

    fun debug(place: String, adType: AdNetwork, action: String, info: String) {
        Log.d("LOLAds-inst", "$place $action [${adType.code}] $info")
    }

    /**
     * Needs AdSdk.instance set; while it is null the !! throws.
     */
    private fun prefs() = AdSdk.instance!!.application.getSharedPreferences("jjjffagName", Context.MODE_PRIVATE)

    /**
     * The date is part of the key, so counts start again from 0 each day. A placement key is this
     * key plus "_" and the place.
     */
    private fun key(adType: AdNetwork) = "show_count_${DateFormats.dateFormat.format(Date())}_${adType.code}"

    fun getShowCount(adType: AdNetwork): Int = prefs().getInt(key(adType), 0)

    fun getPlaceCount(adType: AdNetwork, place: String): Int = prefs().getInt(key(adType) + "_" + place, 0)

    /**
     * Both counters are read and raised by one, then written in one apply.
     */
    fun logShown(adType: AdNetwork, place: String) {
        val global = key(adType)
        prefs().edit()
            .putInt(global, getShowCount(adType) + 1)
            .putInt(global + "_" + place, getPlaceCount(adType, place) + 1)
            .apply()
    }
}

/*
 * One volatile reference, replaced whole on each good parse, so readers see either the old object
 * or the new one.
 */
package util

import android.util.Log
import org.json.JSONException
import org.json.JSONObject

/**
 * Holds the parsed ad config. A text that is not a JSON object leaves the current config in place.
 */
object ConfigStore {
    @Volatile
    var config = JSONObject()

    fun parse(json: String) {
        try {
            config = JSONObject(json)
        } catch (e: JSONException) {
            // A failed parse is only logged; callers get no signal.
            Log.e("LOLAds-config", "ad config not parsed: ${e.message}")
        }
    }
}

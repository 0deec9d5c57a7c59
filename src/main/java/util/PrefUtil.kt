/*
 * Uses apply, so the call returns at once and the value is written to disk in the background.
 */
package util

import android.content.Context

/**
 * Writes into the ad library's preferences ("jjjffagName").
 */
object PrefUtil {
    fun saveLong(value: Long, context: Context, key: String) {
        context.getSharedPreferences("jjjffagName", Context.MODE_PRIVATE).edit().putLong(key, value).apply()
    }
}

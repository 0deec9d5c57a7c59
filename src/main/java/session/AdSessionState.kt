/*
 * One shared session object. adClosed is volatile, so a write on one thread is seen on another.
 */
package session

import android.content.Context

/**
 * Ad state of the current app session. adClosed is set when a full-screen ad was dismissed and
 * cleared by reset.
 */
class AdSessionState {
    var context: Context? = null
    @Volatile
    var adClosed = false

    fun reset() {
        adClosed = false
    }

    companion object {
        val instance = AdSessionState()
    }
}

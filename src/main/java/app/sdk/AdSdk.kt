/*
 * instance is volatile, so a value set on one thread is seen by the others.
 */
package app.sdk

import android.app.Application

/**
 * The ad library's process-wide holder of the Application, created once in MyApp.performCreate.
 */
class AdSdk(val application: Application) {
    companion object {
        @Volatile
        var instance: AdSdk? = null
    }
}

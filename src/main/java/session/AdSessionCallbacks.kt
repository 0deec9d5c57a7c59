/*
 * Registered as lifecycle callbacks, it acts only on resumes. The first activity resumed after
 * adClosed was set clears the flag through reset; every other lifecycle event is ignored.
 */
package session

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Ends the ad part of the session when an app screen is resumed after a dismissed ad.
 */
class AdSessionCallbacks(private val state: AdSessionState) : Application.ActivityLifecycleCallbacks {
    override fun onActivityResumed(activity: Activity) {
        // Any activity counts, not just the one that showed the ad.
        if (state.adClosed) {
            state.reset()
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}

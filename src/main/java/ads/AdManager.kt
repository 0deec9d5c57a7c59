/*
 * Bundles what one show needs; config is built from the current ad config when this object is
 * made.
 */
package ads

import android.app.Activity
import app.ads2.AdShowListener
import config.AdConfig
import java.lang.ref.WeakReference

/**
 * One show of a placement: the activity it shows on (held weakly), the caller's listener and the
 * placement's config.
 */
class AdManager(activity: Activity, val place: String, val showListener: AdShowListener?) {
    /**
     * Weak, so a pending show does not keep a finished activity alive; activity then reads null.
     */
    private val activityRef = WeakReference(activity)
    val activity: Activity?
        get() = activityRef.get()
    val config: AdConfig = LolAds.placementConfig(place)

    fun markConsumed(adInstance: AdInstance) {
        adInstance.consumed = true
    }

    fun markShowing(adInstance: AdInstance) {
        adInstance.showing = true
    }
}

/*
 * Tracks one loaded ad's age and use; AdCache.saveAd checks isValid before setting a newer
 * interstitial aside, and AdManager sets consumed and showing.
 */
package ads

import network.AdNetwork

/**
 * One loaded ad of a network for a placement. Interstitials expire an hour after loading, app-open
 * ads after four hours; a consumed or showing ad is no longer valid.
 */
class AdInstance(val adType: AdNetwork, val ad: Any, val place: String,
                 val loadedAt: Long = System.currentTimeMillis()) {
    val timeoutMs = 3_600_000L
    val openTimeoutMs = 4 * 3_600_000L
    @Volatile
    var consumed = false
    @Volatile
    var showing = false

    /**
     * Strictly greater: an interstitial is still fresh at exactly 3600000 ms.
     */
    val isExpired: Boolean
        get() = System.currentTimeMillis() - loadedAt >
            if (adType == AdNetwork.ADMOB_OPEN || adType == AdNetwork.MAX_OPEN) openTimeoutMs else timeoutMs

    fun isValid(): Boolean = !consumed && !showing && !isExpired
}

/*
 * Keeps loaded ads in four maps, one per AdNetwork value, each keyed by placement, and guards
 * saveAd and get with the one lock of the shared instance. saveAd picks the map from the ad's own
 * network, so a map only holds ads of that network.
 */
package ads

import network.AdNetwork

/**
 * Loaded ads per network, by placement. An interstitial that arrives while its placement still
 * holds a valid one goes to the shared "substitute" entry, which any placement may show.
 */
class AdCache {
    val admobInstCache = HashMap<String, AdInstance>()
    val maxInstCache = HashMap<String, AdInstance>()
    val admobOpenCache = HashMap<String, AdInstance>()
    val maxOpenCache = HashMap<String, AdInstance>()

    private fun cacheOf(adType: AdNetwork) = when (adType) {
        AdNetwork.ADMOB_INST -> admobInstCache
        AdNetwork.MAX_INST -> maxInstCache
        AdNetwork.ADMOB_OPEN -> admobOpenCache
        AdNetwork.MAX_OPEN -> maxOpenCache
    }

    @Synchronized
    fun saveAd(place: String, adInstance: AdInstance) {
        val cache = cacheOf(adInstance.adType)
        val current = cache[place]
        val isInst = adInstance.adType == AdNetwork.ADMOB_INST || adInstance.adType == AdNetwork.MAX_INST
        // Example: a valid ADMOB_INST ad sits under "home" and another arrives; the new one
        // replaces any earlier "substitute" and "home" keeps its ad. App-open ads always replace.
        if (isInst && current != null && current.isValid()) {
            cache["substitute"] = adInstance
        } else {
            cache[place] = adInstance
        }
    }

    /** The placement's cached ad, first in network order; with substitute, else the substitute. */
    @Synchronized
    fun get(place: String, substitute: Boolean): AdInstance? {
        val caches = listOf(admobInstCache, maxInstCache, admobOpenCache, maxOpenCache)
        // Stored ads are returned whatever isValid says.
        return caches.firstNotNullOfOrNull { it[place] }
            ?: if (substitute) admobInstCache["substitute"] ?: maxInstCache["substitute"] else null
    }

    companion object {
        @JvmField
        val instance = AdCache()

        @JvmStatic
        fun getInstance(): AdCache = instance
    }
}

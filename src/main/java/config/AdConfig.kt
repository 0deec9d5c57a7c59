/*
 * Parses one placement's JSON once, when constructed; getAction and toString read the stored data
 * on each call. Each config entry pairs a network code with an object of ad unit IDs and weights.
 */
package config

import network.AdNetwork
import org.json.JSONObject

/**
 * One placement's ad config, read from the first entry of its "data" in the ad config JSON. A
 * missing placement gives an empty config: no networks and no ad units.
 */
class AdConfig(placement: JSONObject?) {
    /** What a click on the ad does: CLOSE reports the ad as done at once; KEEP waits for its close. */
    enum class AdAction { CLOSE, KEEP }

    class Priority(val adType: AdNetwork, val adId: String)

    /**
     * Any null on the way, from placement to element 0, gives an empty object, so every opt call
     * falls back to its default.
     */
    private val data = placement?.optJSONArray("data")?.optJSONObject(0) ?: JSONObject()

    /** The networks of "config", in their order; unknown network names are left out. */
    val ad = ArrayList<AdNetwork>()

    /** Matched to [ad] by position: the ad unit with the highest weight, null when none is named. */
    val priorities = ArrayList<Priority?>()
    val adUnits = ArrayList<String>()
    val limits = HashMap<AdNetwork, Int>()
    val timeout = data.optLong("timeout", 15000L)

    /** Polling interval in ms ("cycle"); 0 loads once. */
    val interval = data.optLong("cycle", 0L)
    val showIntervalEnable = data.optBoolean("showIntervalEnable", false)
    val trackShowTime = data.optBoolean("trackShowTime", true)

    init {
        val entries = data.optJSONArray("config")
        for (i in 0 until (entries?.length() ?: 0)) {
            // Non-array entries and unknown codes are skipped whole, keeping ad and priorities the
            // same length.
            val entry = entries!!.optJSONArray(i) ?: continue
            val network = AdNetwork.values().find { it.code == entry.optString(0) } ?: continue
            val ids = entry.optJSONObject(1)
            var best: String? = null
            // E.g. [code, {"u1": 3, "u2": 5}] adds both IDs to adUnits and picks u2; on a tie the
            // first key seen stays, and a non-numeric weight counts as 0.
            ids?.keys()?.forEach { id ->
                adUnits.add(id)
                if (best == null || ids.optInt(id) > ids.optInt(best)) best = id
            }
            ad.add(network)
            priorities.add(best?.let { Priority(network, it) })
        }
        val limit = data.optJSONObject("limit")
        /**
         * Unknown codes are dropped; a non-numeric limit becomes 0.
         */
        limit?.keys()?.forEach { code ->
            AdNetwork.values().find { it.code == code }?.let { limits[it] = limit.optInt(code) }
        }
    }

    fun networks(): ArrayList<AdNetwork> = ArrayList(ad)

    /**
     * Only the exact string "close" under the network's code gives CLOSE; anything else, or no
     * after_click, gives KEEP.
     */
    fun getAction(adType: AdNetwork): AdAction =
        if (data.optJSONObject("after_click")?.optString(adType.code) == "close") AdAction.CLOSE else AdAction.KEEP

    override fun toString(): String = data.toString()
}

/*
 * Both checks read ConfigStore.config afresh on each call.
 */
package app.config

import config.AdShowTimeHolder
import util.ConfigStore

object AdUtils {
    /** The ad switch "ad_enable" of the ad config; on when the config does not name it. */
    fun isAdEnabled(): Boolean = ConfigStore.config.optBoolean("ad_enable", true)

    /** True once "sounds_inst_show_interval" ms have passed since the last shown ad. */
    fun canShowAd(): Boolean {
        val interval = ConfigStore.config.optLong("sounds_inst_show_interval", 0L)
        // The interval defaults to 0, which passes; with 30000 and a show 20 s ago the check is
        // false.
        return System.currentTimeMillis() - AdShowTimeHolder.lastShowTime >= interval
    }
}

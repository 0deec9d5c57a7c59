/*
 * The four network and format pairs. AdLogger also puts code into its show-count keys.
 */
package network

/**
 * The ad networks of the ad library. code is the network's name in the ad config JSON; type is
 * the ad format.
 */
enum class AdNetwork(val code: String, val type: String) {
    ADMOB_INST("admob_inst", "inst"),
    ADMOB_OPEN("admob_open", "open"),
    MAX_INST("max_inst", "inst"),
    MAX_OPEN("max_open", "open")
}

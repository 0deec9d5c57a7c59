/*
 * Callbacks telling a caller whether an ad load succeeded or failed.
 */
package app.ads2

interface AdLoadListener {
    fun onAdLoaded()
    fun onLoadError(error: LolLoadError)
}

/*
 * Callbacks reporting each stage of showing an ad, from display to close.
 */
package app.ads2

interface AdShowListener {
    fun onAdShown()
    fun onShowError(error: LolShowError)
    fun onAdImpression()
    fun onAdRewarded()
    fun onAdClicked()
    fun onAdClosed()
}

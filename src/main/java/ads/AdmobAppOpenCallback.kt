/*
 * Forwards AdMob full-screen events for an app-open ad to the owning AdManager's showListener,
 * logging each one by place and type when debug is on. A click also reads the placement's
 * after-click action; CLOSE reports the ad as shown and resets AdSessionState. A successful show
 * notifies the listener and records the show through AdLogger.logShown. A show failure is wrapped
 * in an AdShowError tagged ADMOB_OPEN.
 */
package ads

import app.ads2.LolShowError as AdShowError
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import config.AdConfig
import logging.AdLogger
import network.AdNetwork
import session.AdSessionState

class AdmobAppOpenCallback(
    private val owner: AdManager,
    private val adInstance: AdInstance
) : FullScreenContentCallback() {

    override fun onAdClicked() {
        super.onAdClicked()
        // Called when a click is recorded for an ad.
        if (LolAds.debug) AdLogger.log(owner.place, adInstance.adType, "show", "is clicked")
        owner.showListener?.onAdClicked()

        val config = owner.config
        val after = config.getAction(adInstance.adType)
        // With CLOSE, a click counts as the end of the show: onAdShown fires here, so the listener
        // can get it twice, once from the click and once from the show.
        if (after == AdConfig.AdAction.CLOSE) {
            if (LolAds.debug) AdLogger.log(owner.place, adInstance.adType, "show", "onManuallyClosed")
            owner.showListener?.onAdShown()
            AdSessionState.instance.reset()
        }

        if (LolAds.debug) AdLogger.log(owner.place, adInstance.adType, "show", "afterClick: $after")
    }

    override fun onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent()
        // Called when ad dismissed full screen content.
        if (LolAds.debug) AdLogger.log(owner.place, adInstance.adType, "show", "is closed")
        owner.showListener?.onAdClosed()
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        super.onAdFailedToShowFullScreenContent(adError)
        // Called when ad fails to show.
        if (LolAds.debug) AdLogger.log(owner.place, adInstance.adType, "show", "show failed")
        // The network is always ADMOB_OPEN, whatever adInstance.adType holds.
        val e = AdShowError.Factory.create(owner.place, AdNetwork.ADMOB_OPEN, adError)
        owner.showListener?.onShowError(e)
    }

    override fun onAdImpression() {
        super.onAdImpression()
        // Called when an impression is recorded for an ad.
        if (LolAds.debug) AdLogger.log(owner.place, adInstance.adType, "show", "is impression")
    }

    override fun onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent()
        if (LolAds.debug) AdLogger.log(owner.place, adInstance.adType, "show", "is shown")
        // Unlike the interstitial callback, this one sets no show time, does not mark the instance
        // consumed or showing, and does not set adClosed on dismiss.
        owner.showListener?.onAdShown()
        AdLogger.logShown(adInstance.adType, owner.place)
    }
}

/*
 * Routes AppLovin MAX display events for an interstitial to the owning AdManager's showListener. A
 * click applies the placement's after-click action, and CLOSE reports the ad as shown and resets
 * AdSessionState. A display optionally records the time, notifies the listener, queues
 * markConsumed then markShowing on the main thread and logs the show. A hide sets
 * AdSessionState.adClosed, and a display failure becomes an AdShowError tagged MAX_INST. The load
 * callbacks have empty bodies.
 */
package ads

import app.ads2.LolShowError as AdShowError
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import config.AdConfig
import config.AdShowTimeHolder
import logging.AdLogger
import network.AdNetwork
import session.AdSessionState
import threading.MainThread

class MaxInstanceListener(
    private val owner: AdManager,
    private val adInstance: AdInstance
) : MaxAdListener {

    override fun onAdClicked(maxAd: MaxAd?) {
        if (LolAds.debug) AdLogger.log(owner.place, adInstance.adType, "show", "is clicked")

        owner.showListener?.onAdClicked()

        val config = owner.config
        val after = config.getAction(adInstance.adType)
        // With CLOSE, onAdShown also fires on the click, so it can reach the listener twice.
        if (after == AdConfig.AdAction.CLOSE) {
            if (LolAds.debug) AdLogger.log(owner.place, adInstance.adType, "show", "onManuallyClosed")
            owner.showListener?.onAdShown()
            AdSessionState.instance.reset()
        }

        if (LolAds.debug) AdLogger.log(owner.place, adInstance.adType, "show", "afterClick: $after")
    }

    override fun onAdDisplayFailed(maxAd: MaxAd?, mxError: MaxError?) {
        // Calls when MAX SDK has loaded an ad but encountered some errors when displaying the ad
        // the ad display failed
        val error = AdShowError.Factory.create(owner.place, AdNetwork.MAX_INST, mxError)
        // The error may wrap a null MaxError, since the SDK passes the parameter as nullable.
        owner.showListener?.onShowError(error)
    }

    override fun onAdDisplayed(maxAd: MaxAd?) {
        if (LolAds.debug) AdLogger.log(owner.place, adInstance.adType, "show", "is shown")
        val config = owner.config
        if (config.trackShowTime) {
            AdShowTimeHolder.lastShowTime = System.currentTimeMillis()
        }
        owner.showListener?.onAdShown()
        // 标记已消费
        MainThread.get().handler.post { owner.markConsumed(adInstance) }
        // Posted after markConsumed on the same handler, so it runs second; both run after
        // logShown below.
        MainThread.get().handler.post { owner.markShowing(adInstance) }
        AdLogger.logShown(adInstance.adType, owner.place)
    }

    override fun onAdHidden(maxAd: MaxAd?) {
        if (LolAds.debug) AdLogger.log(owner.place, adInstance.adType, "show", "is closed")
        // adClosed is set after the listener has been told the ad closed.
        owner.showListener?.onAdClosed()
        // ud记录
        AdSessionState.instance.adClosed = true
    }

    //===========================我是加载监听的分割线==================================
    override fun onAdLoaded(maxAd: MaxAd?) {
    }

    override fun onAdLoadFailed(adUnitId: String?, mxError: MaxError?) {
    }
}

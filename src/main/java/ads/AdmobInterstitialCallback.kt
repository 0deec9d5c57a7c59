/*
 * Forwards AdMob full-screen events for an interstitial to the owning AdManager's showListener,
 * logging each one when debug is on. A click applies the placement's after-click action, where
 * CLOSE reports the ad as shown and resets AdSessionState. A dismiss sets AdSessionState.adClosed.
 * A show optionally records the time, notifies the listener, then queues markConsumed and
 * markShowing on the main thread and logs the show. A failure is wrapped as an ADMOB_INST
 * AdShowError.
 */
package ads

import app.ads2.LolShowError as AdShowError
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import config.AdConfig
import config.AdShowTimeHolder
import logging.AdLogger
import network.AdNetwork
import session.AdSessionState
import threading.MainThread

class AdmobInterstitialCallback(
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
        // With CLOSE, onAdShown fires on the click as well as on the show, so listeners may see it
        // twice.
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
        // ud记录
        AdSessionState.instance.adClosed = true
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        super.onAdFailedToShowFullScreenContent(adError)
        // Called when ad fails to show.
        if (LolAds.debug) AdLogger.log(owner.place, adInstance.adType, "show", "show failed")
        val error = AdShowError.Factory.create(owner.place, AdNetwork.ADMOB_INST, adError)
        owner.showListener?.onShowError(error)
    }

    override fun onAdImpression() {
        super.onAdImpression()
        // Called when an impression is recorded for an ad.
        if (LolAds.debug) AdLogger.log(owner.place, adInstance.adType, "show", "is impression")
    }

    override fun onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent()
        if (LolAds.debug) AdLogger.log(owner.place, adInstance.adType, "show", "is shown")
        val config = owner.config
        // The global last-show time is written only when the placement has trackShowTime set.
        if (config.trackShowTime) {
            AdShowTimeHolder.lastShowTime = System.currentTimeMillis()
        }
        owner.showListener?.onAdShown()
        // 标记已消费
        MainThread.get().handler.post { owner.markConsumed(adInstance) }
        // Both tasks are queued on the main handler and run in order, consumed then showing, after
        // this method returns; so AdLogger.logShown below runs before either.
        MainThread.get().handler.post { owner.markShowing(adInstance) }
        AdLogger.logShown(adInstance.adType, owner.place)
    }
}

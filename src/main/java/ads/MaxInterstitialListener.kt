/*
 * Receives AppLovin MAX interstitial load results for one request of an AdInstanceLoader, tagged
 * with its index in the loader's source order. Each result cancels the pending timeout message. It
 * counts as late when loader.priorIndex differs from index, for example after TimeoutHandler's
 * polling tick has set priorIndex to -1. Failures always go to loader.callback as an AdLoadError,
 * and an on-time failure continues with loadNext. On success, the interstitial held in
 * loader.maxInterstitial, not the MaxAd argument, is cached when present.
 */
package ads

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import app.ads2.LolLoadError as AdLoadError
import logging.AdLogger
import network.AdNetwork

class MaxInterstitialListener(private val loader: AdInstanceLoader, private val index: Int) :
    MaxAdListener {

    override fun onAdLoadFailed(adUnitId: String, error: MaxError?) {
        loader.handler?.removeMessages(loader.timeoutMsg)
        // The result belongs to a request that already timed out
        val timeout = loader.priorIndex.get() != index
        // A null error still gives a readable log line, because no fields of it are read.
        val msg =
            if (error != null) "code:${error.code};msg:${error.message}" else "max load failed"
        if (LolAds.debug) {
            AdLogger.debug(loader.place, AdNetwork.MAX_INST, "load", "is load failed: $msg")
        }
        // Reported before the lateness check, so the callback sees late failures as well.
        loader.callback?.onLoadError(
            AdLoadError.Factory.create(
                loader.place,
                adUnitId,
                AdNetwork.MAX_INST,
                error
            )
        )

        if (timeout) {
            if (LolAds.debug) {
                AdLogger.debug(loader.place, AdNetwork.MAX_INST, "load", "index: $index 的广告请求在超时后failed返回")
            }
        } else {
            loader.loadNext()
        }
    }

    override fun onAdLoaded(ad: MaxAd) {
        loader.handler?.removeMessages(loader.timeoutMsg)
        // The result belongs to a request that already timed out
        val timeout = loader.priorIndex.get() != index
        // Nothing is cached once a polling tick has cleared maxInterstitial.
        loader.maxInterstitial?.let {
            AdCache.getInstance()
                .saveAd(
                    loader.place,
                    AdInstance(AdNetwork.MAX_INST, it, loader.place)
                )
        }

        if (LolAds.debug) {
            AdLogger.debug(loader.place, AdNetwork.MAX_INST, "load", "is loaded")
        }
        if (timeout) {
            if (LolAds.debug) {
                AdLogger.debug(loader.place, AdNetwork.MAX_INST, "load", "index: $index 的广告请求在超时后loaded返回，存入缓存，不调用mLoadCallback")
            }
        } else {
            // Late successes stay in the cache without notifying loader.callback.
            loader.callback?.onAdLoaded()
        }
    }

    override fun onAdDisplayed(ad: MaxAd) {
    }

    override fun onAdClicked(ad: MaxAd) {
    }


    override fun onAdHidden(ad: MaxAd) {
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError?) {
    }
}

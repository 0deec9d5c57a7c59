/*
 * Receives the outcome of one AdMob app-open request started by an AdInstanceLoader; index is that
 * request's position in the loader's source order. Each result first cancels the loader's pending
 * timeout message. It then checks whether loader.priorIndex still equals index, and treats the
 * result as late if it does not. Failures are always reported to loader.callback, but only an
 * on-time failure advances the loader with loadNext. Successes are always cached in AdCache under
 * loader.place, and only an on-time success notifies loader.callback.
 */
package ads

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import app.ads2.LolLoadError as AdLoadError
import logging.AdLogger
import network.AdNetwork

class AppOpenLoadCallback(
    private val loader: AdInstanceLoader,
    private val index: Int,
    private val adUnitId: String
) : AppOpenAd.AppOpenAdLoadCallback() {

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        // Cancelled first so the pending timer cannot also call loadNext for this same request.
        loader.handler?.removeMessages(loader.timeoutMsg)
        // The result belongs to a request that already timed out
        val timeout = loader.priorIndex.get() != index
        if (LolAds.debug) {
            AdLogger.debug(loader.place, AdNetwork.ADMOB_OPEN, "load", "is load failed")
        }
        loader.callback?.onLoadError(
            AdLoadError.Factory.create(
                loader.place,
                adUnitId,
                AdNetwork.ADMOB_OPEN,
                loadAdError
            )
        )
        if (timeout) {
            if (LolAds.debug) {
                AdLogger.debug(loader.place,  AdNetwork.ADMOB_OPEN,"load", "index: $index 的广告请求在超时后failed返回")
            }
        }else {
            // Only the current request moves on to the next source. A late one leaves the loader's
            // progress alone.
            loader.loadNext()
        }
    }

    override fun onAdLoaded(ad: AppOpenAd) {
        loader.handler?.removeMessages(loader.timeoutMsg)
        // The result belongs to a request that already timed out
        val timeout = loader.priorIndex.get() != index
        AdCache.getInstance()
            .saveAd(loader.place, AdInstance(AdNetwork.ADMOB_OPEN, ad, loader.place))
        val mediationAdapterClassName = ad.responseInfo.mediationAdapterClassName
        val msg = if (mediationAdapterClassName != null) {
            "is loaded; adapter name: $mediationAdapterClassName"
        } else {
            "is loaded"
        }
        if (LolAds.debug) {
            AdLogger.debug(loader.place, AdNetwork.ADMOB_OPEN, "load", msg)
        }
        if (timeout) {
            if (LolAds.debug) {
                AdLogger.debug(loader.place, AdNetwork.ADMOB_OPEN, "load", "index: $index 的广告请求在超时后loaded返回，存入缓存，不调用mLoadCallback")
            }
        } else {
            loader.callback?.onAdLoaded()
        }
    }
}

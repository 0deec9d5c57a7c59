/*
 * Handles the result of one AdMob interstitial request started by AdInstanceLoader; index is the
 * position that request held when it was issued. Both outcomes cancel the loader's timeout message
 * and compare index with loader.priorIndex. A mismatch marks the result as late, for example when
 * a polling tick has reset priorIndex to -1 while index is 2. Every failure goes to
 * loader.callback as an AdLoadError built from place, adUnitId and the AdMob error. Only an
 * on-time failure calls loadNext to try the next source. A success is cached either way, but only
 * an on-time success calls onAdLoaded.
 */
package ads

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import app.ads2.LolLoadError as AdLoadError
import logging.AdLogger
import network.AdNetwork

class InterstitialLoadCallback(
    private val loader: AdInstanceLoader,
    private val index: Int,
    private val adUnitId: String
) : InterstitialAdLoadCallback() {

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        loader.handler?.removeMessages(loader.timeoutMsg)
        // The result belongs to a request that already timed out
        val timeout = loader.priorIndex.get() != index
        if (LolAds.debug) {
            AdLogger.debug(loader.place, AdNetwork.ADMOB_INST, "load", "is load failed")
        }
        loader.callback?.onLoadError(
            AdLoadError.Factory.create(
                loader.place,
                adUnitId,
                AdNetwork.ADMOB_INST,
                loadAdError
            )
        )

        // The error has already been reported above, so a late failure only logs here.
        if (timeout) {
            if (LolAds.debug) {
                AdLogger.debug(loader.place,  AdNetwork.ADMOB_INST,"load", "index: $index 的广告请求在超时后failed返回")
            }
        } else {
            loader.loadNext()
        }
    }

    override fun onAdLoaded(ad: InterstitialAd) {
        super.onAdLoaded(ad)
        loader.handler?.removeMessages(loader.timeoutMsg)
        // The result belongs to a request that already timed out
        val timeout = loader.priorIndex.get() != index
        // Cached even when late, so a late success can still be used. Only the loader.callback
        // notification is withheld.
        AdCache.getInstance()
            .saveAd(loader.place, AdInstance(AdNetwork.ADMOB_INST, ad, loader.place))
        // When the response names an adapter class, the name is added to the debug message.
        val mediationAdapterClassName = ad.responseInfo.mediationAdapterClassName
        val msg = if (mediationAdapterClassName != null) {
            "is loaded; adapter name: $mediationAdapterClassName"
        } else {
            "is loaded"
        }
        if (LolAds.debug) {
            AdLogger.debug(loader.place, AdNetwork.ADMOB_INST, "load", msg)
        }
        if (timeout) {
            if (LolAds.debug) {
                AdLogger.debug(loader.place, AdNetwork.ADMOB_INST, "load", "index: $index 的广告请求在超时后loaded返回，存入缓存，不调用mLoadCallback")
            }
        } else {
            loader.callback?.onAdLoaded()
        }
    }
}

/*
 * Chooses, loads and shows interstitial and app-open ads for three fixed placements, all through
 * one lazily created AdWrapper. Loading builds an AdInstanceLoader per placement with a
 * PlacementListener that only logs. It then either posts a message to a main-looper TimeoutHandler
 * or requests once. Showing wraps the caller's AdShowCallback in an AdManager whose listener keeps
 * MyApp.app.adShowing and a stored timestamp current. It checks the ad switch, show interval,
 * cache, validity and age before handing the ad to its network's SDK, and each check that fails
 * goes to adManager.showListener with code 2.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.util.Log
import app.ads2.LolLoadError as AdLoadError
import app.ads2.LolShowError as AdShowError
import app.ads2.AdShowListener
import app.config.AdUtils
import logging.AdLogger
import network.AdNetwork
import ads.AdCache
import ads.AdInstance
import ads.AdInstanceLoader
import ads.AdManager
import ads.AdmobAppOpenCallback
import ads.AdmobInterstitialCallback
import ads.MaxInstanceListener
import ads.TimeoutHandler
import com.Zenrofen.wallpaper.background.app.MyApp
import com.applovin.mediation.ads.MaxAppOpenAd
import com.applovin.mediation.ads.MaxInterstitialAd
import ads.LolAds
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd

/**
 * 广告包装类
 */
class AdWrapper {
    /**
     * Log tag shared with PlacementListener, which logs through adWrapper.TAG.
     */
    val TAG = "MyAdWrapper"

    /**
     * Placement keys passed unchanged to AdCache, LolAds.placementConfig and AdInstanceLoader, so
     * a placement's cache entries and config are looked up by exactly these strings.
     */
    val INST_SPLASH = "inst_splash"
    val INST_SET = "inst_set"
    val INST_BACK_HOME = "inst_back_home"

    companion object {
        /**
         * Created on first access; Kotlin's default lazy is synchronized, so concurrent first
         * calls still get one object.
         */
        val instance: AdWrapper by lazy { AdWrapper() }

        /** The same singleton, for callers that ask through a getter call. */
        @JvmName("wrapper")
        fun getInstance(): AdWrapper = instance
    }

        /**
         * Returns the first placement, checked in the order splash, set, back home, whose cached
         * ad passes canShow, or an empty string when none does; e.g. if only inst_set and
         * inst_back_home have valid ads, the result is inst_set.
         */
        fun pickPlacement(): String {
            var placement = ""
            if (canShow(AdWrapperHolder.getInstance().INST_SPLASH)) {
                placement = AdWrapperHolder.getInstance().INST_SPLASH
            } else if (canShow(AdWrapperHolder.getInstance().INST_SPLASH)) {
                placement = AdWrapperHolder.getInstance().INST_SPLASH
            } else if (canShow(AdWrapperHolder.getInstance().INST_SET)) {
                placement = AdWrapperHolder.getInstance().INST_SET
            } else if (canShow(AdWrapperHolder.getInstance().INST_BACK_HOME)) {
                placement = AdWrapperHolder.getInstance().INST_BACK_HOME
            }
            return placement
        }

        /**
         * True only when AdCache holds an instance for the placement, that instance reports
         * isValid(), and the show interval is either disabled for the placement or met per
         * AdUtils.canShowAd(). It does not look at loadedAt, so an ad that passes here can still
         * be rejected as expired by showAd.
         */
        fun canShow(placement: String): Boolean{
            val adInstance = AdCache.instance.get(placement, false)
            var canShowInst = false
            if (adInstance != null) {
                val isCacheValid =
                    adInstance.isValid()
                val isOutOfInstInterval = !LolAds.placementConfig(placement).showIntervalEnable || AdUtils.canShowAd()
                if (LolAds.debug) {
                    Log.d(
                        "LOLAds-inst",
                        "$placement canShow isValid: $isCacheValid; outInstInterval: $isOutOfInstInterval"
                    )
                }
                canShowInst = isCacheValid && isOutOfInstInterval
            }
            return canShowInst
        }

        fun loadAd(adWrapper: AdWrapper, activity: Activity, place: String) {
            // Starts a load for one placement unless the activity is finishing or canShow already
            // reports a usable cached ad, so a showable placement is not requested again.
            if (!activity.isFinishing && !canShow(place)) {
                if (!activity.isFinishing) {
                    // A null AdLoadCallback is passed, so load results end only in
                    // PlacementListener's log lines.
                    val placementListener = PlacementListener(adWrapper, place, null)

                    val loader = AdInstanceLoader(activity, place, placementListener)
                    // The log buffer is reset and tagged with the place before any check, so the
                    // error paths and a real request both log under this start marker.
                    loader.logBuilder.clear()
                    loader.logBuilder.append("#Start(${loader.place})#")
                    // 检查广告位开关
                    if (!AdUtils.isAdEnabled()) {
                        if (LolAds.debug) {
                            Log.d("LOLAds-inst", "${loader.place} load 广告开关未打开，ad_enable为false")
                        }
                        // A disabled ad switch ends the load here with an error to
                        // loader.callback; no handler is created and no request is made.
                        loader.callback?.onLoadError(AdLoadError("广告开关已关闭", 2))
                    } else if (loader.config.adUnits.isEmpty()) {
                        if (LolAds.debug) {
                            Log.d("LOLAds-inst", "${loader.place} load config invalid")
                        }
                        loader.callback?.onLoadError(AdLoadError("广告参数无效", 2))
                    } else {
                        // TimeoutHandler is bound to the main looper, so its messages are handled
                        // on the main thread whichever thread calls loadAd.
                        if (loader.handler == null) {
                            loader.handler = TimeoutHandler(loader, Looper.getMainLooper())
                        }
                        // 配置了轮询间隔时轮询请求，否则只请求一次
                        if (loader.config.interval != 0L) {
                            if (LolAds.debug) {
                                Log.d("LOLAds-inst", "${loader.place} load 开启轮询请求...")
                            }
                            // Only one message is sent here; any further requests depend on how
                            // TimeoutHandler handles loadingMsg.
                            loader.handler?.sendEmptyMessage(loader.loadingMsg)
                        } else {
                            if (LolAds.debug) {
                                Log.d("LOLAds-inst", "${loader.place} load 开启一次性的请求...")
                            }
                            AdInstanceLoader.requestOnce(loader)
                        }
                    }
                }
            }
        }

        /**
         * Requests all three placements in a fixed order; each call is skipped on its own if that
         * placement already has a showable ad.
         */
        fun loadAllPlacements(activity: Activity) {
            // 加载插页广告
            loadAd(AdWrapperHolder.getInstance(), activity, AdWrapperHolder.getInstance().INST_SPLASH)
            loadAd(AdWrapperHolder.getInstance(), activity, AdWrapperHolder.getInstance().INST_SET)
            loadAd(AdWrapperHolder.getInstance(), activity, AdWrapperHolder.getInstance().INST_BACK_HOME)
        }

    /**
     * 展示广告
     * @param activity Activity
     * @param placement 广告位
     * @param callback 展示回调
     */
    fun showAd(activity: Activity, placement: String, callback: AdShowCallback?) {
        // 检查Activity状态
        if (activity.isFinishing) {
            return
        }
        // Maps SDK events onto callback and adShowing. The flag is true after shown or clicked and
        // false after close or show failure.
        val adManager = AdManager(activity, placement, object : AdShowListener {
            override fun onAdShown() {
                // onShown runs before the flag is set, so the caller still sees adShowing with its
                // previous value inside that callback.
                callback?.onShown()
                MyApp.app.adShowing.set(true)
                Log.d(TAG, "AD isshowing--true onAdShown ")
            }

            override fun onAdRewarded() {

            }

            override fun onAdClicked() {
                val now = System.currentTimeMillis()
                // A click and a close both write the current time under last_ad_clicked_at in the
                // chat_mate preferences, so after a click followed by a close the stored value is
                // the close time.
                val editor = MyApp.app.getSharedPreferences("chat_mate", Context.MODE_PRIVATE).edit()
                editor.putLong("last_ad_clicked_at", now).apply()
                MyApp.app.adShowing.set(true)
                Log.d(TAG, "AD isshowing--true onAdClicked ")
            }

            override fun onAdClosed() {
                val now = System.currentTimeMillis()
                val editor = MyApp.app.getSharedPreferences("chat_mate", Context.MODE_PRIVATE).edit()
                editor.putLong("last_ad_clicked_at", now).apply()
                // The flag is cleared before onClosed runs, so receivers already see adShowing as
                // false.
                MyApp.app.adShowing.set(false)
                Log.d(TAG, "AD isshowing--false onAdClosed ")
                callback?.onClosed()
            }

            override fun onShowError(error: AdShowError) {
                // The flag is cleared before onShowFailed, the same order as in onAdClosed.
                MyApp.app.adShowing.set(false)
                callback?.onShowFailed()
                Log.d(TAG, "AD isshowing--false onAdShowFailed ")
            }

            override fun onAdImpression() {

            }
        })
        // 检查广告位开关
        if (!AdUtils.isAdEnabled()) {
            if (LolAds.debug) {
                Log.d("LOLAds-inst", "${adManager.place} show 广告开关未打开，ad_enable为false")
            }
            // This rejection goes through adManager.showListener with code 2, before any cached ad
            // is taken.
            adManager.showListener?.onShowError(AdShowError("广告开关已关闭", 2))
            return
        }
        if (LolAds.debug) {
            Log.d("LOLAds-inst", "${adManager.place} show showIntervalEnable: ${adManager.config.showIntervalEnable}")
        }
        // 检查是否在禁止展示的时间范围
        if (!adManager.config.showIntervalEnable || AdUtils.canShowAd()) {
            // 从缓存中获取广告实例
            val adCache = AdCache.instance
            var adInstance: AdInstance? = null
            val networks = LolAds.placementConfig(adManager.place).ad
            // Walks the placement's configured networks in order and takes the first cached ad
            // found. remove() takes the ad out of its cache, so it cannot be shown twice, and an
            // ad removed here is not put back on the invalid or expired paths below. Only the two
            // interstitial networks fall back to the shared substitute entry; app-open networks
            // use the placement key only.
            for (network in networks) {
                if (network == AdNetwork.ADMOB_INST) {
                    adInstance = adCache.admobInstCache.remove(adManager.place)
                    if (adInstance == null) {
                        adInstance = adCache.admobInstCache.remove("substitute")
                        if (adInstance != null && LolAds.debug) {
                            Log.d("LOLAds-inst", "${adManager.place} cache 使用了替补广告位广告")
                        }
                    }
                } else if (network == AdNetwork.MAX_INST) {
                    adInstance = adCache.maxInstCache.remove(adManager.place)
                    if (adInstance == null) {
                        adInstance = adCache.maxInstCache.remove("substitute")
                        if (adInstance != null && LolAds.debug) {
                            Log.d("LOLAds-inst", "${adManager.place} cache 使用了替补广告位广告")
                        }
                    }
                } else if (network == AdNetwork.ADMOB_OPEN) {
                    adInstance = adCache.admobOpenCache.remove(adManager.place)
                } else if (network == AdNetwork.MAX_OPEN) {
                    adInstance = adCache.maxOpenCache.remove(adManager.place)
                }
                // Stops at the first hit; otherwise the next network's remove() would overwrite
                // adInstance and take a second ad out of the cache.
                if (adInstance != null) {
                    break
                }
            }

            // 检查缓存
            if (adInstance == null) {
                if (LolAds.debug) {
                    Log.d("LOLAds-inst", "${adManager.place} show ad not show, no cache!")
                }
                adManager.showListener?.onShowError(AdShowError("没有缓存", 2))
                return
            }
            // 检查广告是否有效
            if (!adInstance.isValid()) {
                if (LolAds.debug) {
                    AdLogger.log(adManager.place, adInstance.adType, "show", "ad not show, invalid!")
                }
                adManager.showListener?.onShowError(AdShowError("缓存不可用", 2))
                return
            }

            // 检查广告是否过期
            val isExpired = if (
                adInstance.adType != AdNetwork.ADMOB_OPEN && adInstance.adType != AdNetwork.MAX_OPEN
            ) {
                // Age limits differ by kind: interstitials use timeoutMs, app-open ads
                // openTimeoutMs. The test is strict, so with loadedAt 5,000 ms ago and a limit of
                // 5,000 ms the ad is still shown, while at 5,001 ms it is rejected.
                System.currentTimeMillis() - adInstance.loadedAt > adInstance.timeoutMs
            } else {
                System.currentTimeMillis() - adInstance.loadedAt > adInstance.openTimeoutMs
            }
            if (isExpired) {
                if (LolAds.debug) {
                    AdLogger.log(adManager.place, adInstance.adType, "show", "ad not show, expired!")
                }
                adManager.showListener?.onShowError(AdShowError("缓存过期", 2))
                return
            }

            // Each branch attaches a listener built from adManager and the instance before
            // showing, so SDK events reach the AdShowListener above; an adType not listed falls
            // into the empty else branch.
            when (adInstance.adType) {
                AdNetwork.ADMOB_INST -> {
                    if (LolAds.debug) {
                        AdLogger.log(adManager.place, adInstance.adType, "show", "showAdmobInst...")
                    }
                    val interstitial = (adInstance.ad as? InterstitialAd)!!
                    val callback = AdmobInterstitialCallback(adManager, adInstance)
                    interstitial.fullScreenContentCallback = callback
                    val showActivity = adManager.activity
                    if (showActivity != null) {
                        interstitial.show(showActivity)
                    } else {
                        if (LolAds.debug) {
                            AdLogger.log(
                                adManager.place,
                                adInstance.adType,
                                "show",
                                "is show failed, activity is null"
                            )
                        }
                        // The AdMob interstitial needs an activity to show; without one the
                        // failure is reported with code 2.
                        adManager.showListener?.onShowError(
                            AdShowError(
                                "上下文不可用",
                                2
                            )
                        )
                    }
                }

                AdNetwork.MAX_INST -> {
                    if (LolAds.debug) {
                        AdLogger.log(adManager.place, adInstance.adType, "show", "show...")
                    }
                    val maxInterstitial = (adInstance.ad as? MaxInterstitialAd)!!
                    // The same MaxInstanceListener type serves both MAX interstitial and MAX
                    // app-open ads.
                    val callback = MaxInstanceListener(adManager, adInstance)
                    maxInterstitial.setListener(callback)
                    maxInterstitial.showAd()
                }

                AdNetwork.ADMOB_OPEN -> {
                    if (LolAds.debug) {
                        AdLogger.log(adManager.place, adInstance.adType, "show", "show...")
                    }
                    // With the safe casts, this branch calls nothing on the ad when the object is
                    // not an AppOpenAd.
                    val appOpenAd = adInstance.ad as? AppOpenAd
                    appOpenAd?.fullScreenContentCallback = AdmobAppOpenCallback(adManager, adInstance)

                    val showActivity = adManager.activity
                    if (showActivity != null) {
                        appOpenAd?.show(showActivity)
                    } else {
                        if (LolAds.debug) {
                            AdLogger.log(
                                adManager.place,
                                adInstance.adType,
                                "show",
                                "is show failed, activity is null"
                            )
                        }
                    }
                }

                AdNetwork.MAX_OPEN -> {
                    if (LolAds.debug) {
                        AdLogger.log(adManager.place, adInstance.adType, "show", "show...")
                    }
                    val maxAppOpenAd = (adInstance.ad as? MaxAppOpenAd)!!
                    val callback = MaxInstanceListener(adManager, adInstance)
                    maxAppOpenAd.setListener(callback)
                    maxAppOpenAd.showAd()
                }

                else -> {
                }
            }
        } else {
            // Reached when the placement enforces a show interval and AdUtils.canShowAd() is
            // false; no cached ad is taken in that case.
            if (LolAds.debug) {
                Log.d("LOLAds-inst", "${adManager.place} show ad show failed, outOfInstInterval is false")
            }
            adManager.showListener?.onShowError(AdShowError("未满足最小展示间隔", 2))
        }
    }

    /**
     * Receives the outcome of one showAd call; onShowFailed is called from onShowError of the
     * listener built in showAd.
     */
    interface AdShowCallback {
        /** 广告展示 */
        fun onShown()

        /** 广告展示失败 */
        fun onShowFailed()

        /** 广告关闭 */
        fun onClosed()
    }



    /**
     * loadAd passes null where PlacementListener accepts this callback.
     */
    interface AdLoadCallback {
        /** 广告加载成功 */
        fun onLoaded()

        /** 广告加载失败 */
        fun onFailed()
    }

    /**
     * Returns the same object as AdWrapper.instance; the member functions above read the placement
     * keys through it.
     */
    object AdWrapperHolder {
        fun getInstance(): AdWrapper {
            return instance
        }
    }

}

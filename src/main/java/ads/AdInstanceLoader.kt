/*
 * Walks a placement's ordered list of ad networks, trying one entry per loadNext call, and reports
 * the outcome to an optional AdLoadListener. The position is kept in priorIndex, and each call
 * advances it before any check. A call then stops early if the cache already holds a fresh ad, or
 * if the list is empty or used up. Entries with no priority, over a global or per-placement show
 * limit, or of an unsupported type are skipped by calling loadNext again. Supported types start an
 * SDK load whose callback carries the index, and post timeoutMsg on handler if one is set;
 * requestOnce restarts the walk from entry 0.
 */
package ads

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.util.Log
import app.ads2.LolLoadError as AdLoadError
import app.ads2.AdLoadListener
import com.applovin.mediation.ads.MaxAppOpenAd
import com.applovin.mediation.ads.MaxInterstitialAd
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import config.AdConfig
import logging.AdLogger
import network.AdNetwork
import app.ads.RemoteConfig
import java.util.concurrent.atomic.AtomicInteger

class AdInstanceLoader(val context: Context, val place: String,
                       val callback: AdLoadListener?) {
    /**
     * Read once at construction; priorList, priorities and timeout come from it, while loadNext
     * re-reads placementConfig for the per-placement limits.
     */
    val config: AdConfig = LolAds.placementConfig(place)
    // 广告类型优先级列表
    var priorList: ArrayList<AdNetwork> = ArrayList()
    // 当前优先级索引
    var priorIndex = AtomicInteger(-1)
    /**
     * The MAX ad objects are kept in fields, so the instance whose listener holds the index stays
     * referenced after loadNext returns.
     */
    var maxInterstitial: MaxInterstitialAd? = null
    var maxAppOpen: MaxAppOpenAd? = null

    val loadingMsg = 259
    /**
     * Message code posted with a delay of config.timeout after each supported load starts.
     */
    val timeoutMsg = 260
    val sequence = AtomicInteger(1)
    var handler: Handler? = null
    /**
     * Trail of attempts: " -> " on every call plus " -> (idx/code: id)" per started load, e.g. "
     * ->  -> (0/code: id)".
     */
    val logBuilder = StringBuilder()

    companion object {
        /** Starts one round over the priority list from its first entry. */
        fun requestOnce(loader: AdInstanceLoader) {
            // Resetting to -1 makes the increment in loadNext land on 0.
            loader.priorIndex.set(-1)
            loader.loadNext()
        }
    }

    init {
        priorList = config.networks()
        // prior list
        if (LolAds.debug) debugLog(place, "load", "adConfig: $config")
        if (LolAds.debug) debugLog(place, "load", "priorList: ${priorList.joinToString("") { it.code + " " }}")
    }

    fun loadNext() {
        logBuilder.append(" -> ")
        // Incremented before any check, so even the path that finds a cached ad uses up an index.
        priorIndex.incrementAndGet()
        if (LolAds.debug) debugLog(place, "load",
            "load next index: ${priorIndex.get()}...")

        // 检测是否需要预加载
        if (!needLoad()) {
            // 当前位置已有广告就回调加载完成
            debugLog(place, "load", "current place has ad")
            callback?.onAdLoaded()
            return
        }
        // Checked after needLoad, so a fresh cached ad is reported as loaded even when no networks
        // are configured; both errors below use code 2.
        if (priorList.isEmpty()) {
            if (LolAds.debug) debugLog(place, "load", "ad id list is null")
            callback?.onLoadError(AdLoadError("广告加载id列表为空(" +
                    "ad id list is empty)", 2))
            return
        } else if (priorIndex.get() >= priorList.size) {
            if (LolAds.debug) debugLog(place, "load", "all inst load over")
            callback?.onLoadError(AdLoadError("广告加载达到最大值(" +
                    "load over)", 2))
            return
        }

        // 取出
        val idx = priorIndex.get()

        val priorities = config.priorities
        // priorities is read at the same index that priorList is bounded by; an index past its end
        // or a null entry is skipped by recursing, which advances to the next index.
        val priority = (if (priorities != null && idx < priorities.size) priorities[idx] else null)
            ?: run {
                if (LolAds.debug) debugLog(
                    place,
                    "load",
                    "mPriorList.size: ${priorList.size}\nmCurPriorIndex: ${priorIndex.get()}\n"
                        + "needLoad: ${needLoad()}"
                )
                loadNext()
                return
            }

        val adType = priority.adType
        // Global show limit for this ad type, taken from the remote JSON object AD_SHOW_LIMIT
        // keyed by type code; a missing object, a missing key or any exception gives 10000.
        val limit = run limit@{
            val value = try {
                if (RemoteConfig.getJson("AD_SHOW_LIMIT") == null) {
                    if (LolAds.debug) Log.d("LOLAds-config", "AD_SHOW_LIMIT value is null")
                    return@limit 10000
                }
                val showLimitJson = RemoteConfig.getJson("AD_SHOW_LIMIT")!!
                if (LolAds.debug) Log.d("LOLAds-config", "AD_SHOW_LIMIT value: $showLimitJson")
                val adTypeCode = adType.code
                if (showLimitJson.has(adTypeCode)) showLimitJson.getInt(adTypeCode) else 10000
            } catch (e: Exception) {
                10000
            }
            if (LolAds.debug) Log.d("LOLAds-config", "limit: $value, adtype: $adType")
            value
        }
        // Past the global limit the entry is skipped; otherwise the per-placement count is checked
        // against limits[adType], default 10000. Example: a global limit of 5 with 5 shows skips;
        // 3 shows with a place limit of 2 and a place count of 2 also skips.
        val displayCount: Int = AdLogger.getShowCount(adType)

        // 默认10000，不限制正常逻辑
        val overLimit = if (displayCount >= limit) {
            if (LolAds.debug) Log.d("LOLAds-limit", "overGlobal: $adType, count: $displayCount, limit: $limit")
            true
        } else {
            val adConfig = LolAds.placementConfig(place)
            val locLimit = if (adConfig.limits.containsKey(adType)) adConfig.limits[adType]!! else 10000
            if (AdLogger.getPlaceCount(adType, place) < locLimit) {
                false
            } else {
                if (LolAds.debug) Log.d("LOLAds-limit", "overLimit: $place, $adType, count: $displayCount, limit: $locLimit")
                true
            }
        }

        if (overLimit) {
            // 您已超过限制, 请稍后再试再尝试展示广告!
            if (LolAds.debug) AdLogger.log(place, adType, "load", "id = ${priority.adId}" +
                        " is overLimit")
            // 超过限制，不加载实例
            loadNext()
            return
        }

        val adId = priority.adId
        // Each supported branch starts one asynchronous load, appends to logBuilder and schedules
        // the timeout; unsupported types move straight on to the next entry.
        when (adType) {
            AdNetwork.ADMOB_INST -> {
                // 加载谷歌插屏广告
                if (LolAds.debug) AdLogger.log(place, AdNetwork.ADMOB_INST,
                    "load", "load id = $adId")
                val adRequest = AdRequest.Builder().build()
                // The callback is given idx and adId so its result can be matched to this attempt.
                InterstitialAd.load(context, adId, adRequest,
                    InterstitialLoadCallback(this, idx, adId)
                )
                logBuilder.append(" -> ($idx/${adType.code}: $adId)")
                handler?.sendEmptyMessageDelayed(timeoutMsg, config.timeout)
            }
            AdNetwork.ADMOB_OPEN -> {
                // 加载谷歌开屏广告
                if (LolAds.debug) AdLogger.log(place, AdNetwork.ADMOB_OPEN,
                    "load", "id = $adId")
                val adRequest = AdRequest.Builder().build()
                // 参数Orientation LANDSCAPE 横屏,PORTRAIT 竖屏
                AppOpenAd.load(context, adId, adRequest,
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                    AppOpenLoadCallback(this, idx, adId))
                logBuilder.append(" -> ($idx/${adType.code}: $adId)")
                handler?.sendEmptyMessageDelayed(timeoutMsg, config.timeout)
            }
            AdNetwork.MAX_INST -> {
                // MAX插屏广告
                if (LolAds.debug) AdLogger.log(place, AdNetwork.MAX_INST,
                    "load", "id = $adId")
                // Instantiate the interstitial ad object with the ad unit ID
                maxInterstitial = MaxInterstitialAd(adId, context as Activity)
                // The listener, carrying idx, is set before loadAd so that no load event is
                // missed.
                maxInterstitial!!.setListener(MaxInterstitialListener(this, idx))
                // Load the first ad
                maxInterstitial!!.loadAd()
                logBuilder.append(" -> ($idx/${adType.code}: $adId)")
                handler?.sendEmptyMessageDelayed(timeoutMsg, config.timeout)
            }
            AdNetwork.MAX_OPEN -> {
                // MAX开屏广告
                if (LolAds.debug) AdLogger.log(place, AdNetwork.MAX_OPEN,
                    "load", "id = $adId")
                // Instantiate the app open ad object with the ad unit ID
                maxAppOpen = MaxAppOpenAd(adId, context)
                maxAppOpen!!.setListener(MaxAppOpenListener(this, idx))
                // Load the first ad
                maxAppOpen!!.loadAd()
                logBuilder.append(" -> ($idx/${adType.code}: $adId)")
                handler?.sendEmptyMessageDelayed(timeoutMsg, config.timeout)
            }
            else -> {
                // 不支持的类型，加载下一个
                loadNext()
            }
        }
        // 设置加载超时，通过handler的消息机制，
        // 否则某个广告一直没加载，阻塞广告展示
    }

    /**
     * No cached entry for the place means load. With a cached entry the result is isExpired, so an
     * expired ad is replaced. A false result makes loadNext report onAdLoaded without loading.
     */
    fun needLoad(): Boolean {
        // A cached entry counts as present whatever isExpired says; only its expiry decides
        // whether to reload.
        val cached = AdCache.instance.get(place, false)
        return if (cached != null) {
            val overDate = cached.isExpired
            if (LolAds.debug) debugLog(place, "load",
                "needLoad: $overDate")
            overDate
        } else true
    }

    // 输出加载阶段的调试日志
    private fun debugLog(place: String, action: String, info: String) {
        if (LolAds.debug) Log.d("LOLAds-inst", "$place $action $info")
    }
}

/*
 * Receives load results for one placement and only logs them under AdWrapper's TAG, naming the
 * placement and, on failure, the error's msg.
 */
package app.ads

import android.util.Log
import app.ads2.LolLoadError as AdLoadError
import app.ads2.AdLoadListener

/**
 * 广告加载监听器 - 用于监听广告位加载状态
 * @param placement 广告位ID
 * @param callback 加载回调 (可选)
 */
class PlacementListener(private val adWrapper: AdWrapper, private val placement: String, callback: AdWrapper.AdLoadCallback?) :
    AdLoadListener {

    override fun onAdLoaded() {
        Log.d(adWrapper.TAG, "placement[$placement]: 加载成功")
    }

    override fun onLoadError(error: AdLoadError) {
        Log.d(adWrapper.TAG, "placement[$placement]: 加载失败--${error.msg}")
    }

}

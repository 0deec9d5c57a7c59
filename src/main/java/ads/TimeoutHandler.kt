/*
 * Drives the loader's polling and per-request timeouts on a Handler bound to the given Looper,
 * switching on two message codes held by AdInstanceLoader. A loadingMsg tick resets state, starts
 * a new round and reschedules itself after config.interval. A timeoutMsg abandons the current
 * request and advances with loadNext.
 */
package ads

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log

class TimeoutHandler(private val loader: AdInstanceLoader, looper: Looper): Handler(looper) {

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        if (msg.what == loader.loadingMsg) {
            // Polling tick: reset the state, start a new round and schedule the next tick
            if (LolAds.debug) {
                Log.d("LOLAds-inst", "${loader.place} load 第 ${loader.sequence.get()} 轮询请求, 时间间隔: ${loader.config.interval}")
            }
            try {
                loader.maxInterstitial = null
                // With -1, every request still in flight compares unequal, so its callbacks are
                // treated as late and skip loadNext and onAdLoaded.
                loader.priorIndex.set(-1)
                loader.sequence.getAndIncrement()
                loader.handler?.removeMessages(loader.timeoutMsg)
                loader.loadNext()
            } catch (e: Exception) {
                if (LolAds.debug) {
                    Log.e("LOLAds-inst", "error: ${e.message ?: e.toString()}")
                    Log.d("LOLAds-inst", "error: ${e.message ?: e.toString()}")
                }
                e.printStackTrace()
            }
            // This sits outside the try, so the next tick is scheduled even if the reset or
            // loadNext throws. The removal first keeps only one tick queued.
            loader.handler?.removeMessages(loader.loadingMsg)
            loader.handler?.sendEmptyMessageDelayed(loader.loadingMsg, loader.config.interval)
        } else if (msg.what == loader.timeoutMsg) {
            // The current request timed out: move on to the next source
            if (LolAds.debug) {
                Log.d("LOLAds-inst", "${loader.place} load mCurPriorIndex: ${loader.priorIndex.get()} 的广告请求超时")
            }
            loader.handler?.removeMessages(loader.timeoutMsg)
            loader.loadNext()
        }
    }
}

// Stands in for SmartRefreshLayout (scwang90), which does not build against androidx. Shrunk member
// names as the app calls them: f0/g0 listeners, D enable load-more, W load-more set by hand,
// F0 time the refresh opened, i(...) finishRefresh, h(...) finishLoadMore.
package com.scwang.smart.refresh.layout

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

/**
 * A pull down with the content at its top starts a refresh; a pull up with the content at its end
 * starts a load-more. Each stays on until i / h finish it.
 */
class SmartRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    @JvmField var f0: OnRefreshListener? = null
    @JvmField var g0: OnLoadMoreListener? = null
    @JvmField var D = false
    @JvmField var W = false
    @JvmField var F0 = 0L

    private var isRefreshing = false
    var isLoading = false
        private set

    private val slop = ViewConfiguration.get(context).scaledTouchSlop
    private var downY = 0f

    private fun pull(dy: Float): Int {
        val content = getChildAt(0) ?: return 0
        return when {
            // Any pull past the touch slop counts; SmartRefreshLayout needs one past the trigger
            // height of its header or footer.
            dy > slop && !isRefreshing && !isLoading && !content.canScrollVertically(-1) -> 1
            dy < -slop && D && !isRefreshing && !isLoading && !content.canScrollVertically(1) -> -1
            else -> 0
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) downY = ev.y
        return ev.actionMasked == MotionEvent.ACTION_MOVE && pull(ev.y - downY) != 0
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> downY = ev.y
            MotionEvent.ACTION_UP -> when (pull(ev.y - downY)) {
                1 -> {
                    isRefreshing = true
                    F0 = System.currentTimeMillis()
                    f0?.onRefresh(this)
                }
                -1 -> {
                    isLoading = true
                    g0?.onLoadMore(this)
                }
            }
        }
        return true
    }

    /** finishRefresh: the high 16 bits of delayed are the time left for the header animation. */
    fun i(delayed: Int, success: Boolean, noMoreData: Boolean) {
        // success and noMoreData are ignored; SmartRefreshLayout shows a failed header or the
        // no-more-data footer for them.
        postDelayed({ isRefreshing = false }, (delayed shr 16).toLong())
    }

    /** finishLoadMore, with delayed packed as for i. */
    fun h(delayed: Int, success: Boolean) {
        postDelayed({ isLoading = false }, (delayed shr 16).toLong())
    }
}

// Stands in for SmartRefreshLayout's load-more listener (the library does not build against androidx).
package com.scwang.smart.refresh.layout.listener

import com.scwang.smart.refresh.layout.SmartRefreshLayout

fun interface OnLoadMoreListener {
    /**
     * Takes SmartRefreshLayout here, while the library's listener is handed its RefreshLayout
     * interface.
     */
    fun onLoadMore(refreshLayout: SmartRefreshLayout)
}

// Stands in for SmartRefreshLayout's refresh listener (the library does not build against androidx).
package com.scwang.smart.refresh.layout.listener

import com.scwang.smart.refresh.layout.SmartRefreshLayout

fun interface OnRefreshListener {
    /**
     * Takes SmartRefreshLayout here, while the library's listener is handed its RefreshLayout
     * interface.
     */
    fun onRefresh(refreshLayout: SmartRefreshLayout)
}

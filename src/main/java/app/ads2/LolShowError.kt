/*
 * Holds an ad show failure as a framed, readable message plus the raw detail, like the load error
 * but with no ad id parameter.
 */
package app.ads2

import network.AdNetwork

data class LolShowError(val msg: String = "",val obj: Any? = null) {
    object Factory {
        @JvmStatic
        fun create(placement: String,
                   network: AdNetwork,
                   detail: Any?
        ): LolShowError {
            val sb = StringBuilder().apply {
                append("--------------------------------------\n")
                append("| # 广告显示错误\n")
                append("| 广告位[$placement] type[${network.type}] adID[null]\n")
                // The error type line uses the detail's simple class name, for example
                // IllegalStateException.
                detail?.let {
                    append("| 错误类型[${it.javaClass.simpleName}]\n")
                    append("| 详情：$detail\n")
                }
                append("--------------------------------------")
            }.toString()

            return LolShowError(sb, detail)
        }
    }
}

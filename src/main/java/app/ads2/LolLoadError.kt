/*
 * Holds an ad load failure as a framed, readable message plus the raw detail object, built through
 * the Factory.
 */
package app.ads2

import network.AdNetwork

data class LolLoadError(val msg: String = "",
                        val obj: Any? = null) {
    object Factory {
        @JvmStatic
        fun create(placement: String,
                   adId: String?,
                   network: AdNetwork,
                   detail: Any?
        ): LolLoadError {
            val sb = StringBuilder().apply {
                append("--------------------------------------\n")
                append("| # 广告加载错误\n")
                append("| 广告位[$placement] type[${network.type}] adID[$adId]\n")
                // With a null detail the error type and detail lines are left out, so only the
                // frame and placement line remain.
                detail?.let {
                    append("| 错误类型[${it.javaClass.simpleName}]\n")
                    append("| 详情：$detail\n")
                }
                append("--------------------------------------")
            }.toString()

            return LolLoadError(sb, detail)
        }
    }
}

/*
 * Shares one lazily created OkHttp client with 60-second connect, write and read timeouts.
 * enqueueGet sends a plain GET and passes the reply to a HeadRequestCallback.
 */
package download

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request

class HttpClientHolder {
	var client: OkHttpClient?

	init {
		val builder = OkHttpClient.Builder()
		builder.connectTimeout(60, TimeUnit.SECONDS)
		builder.writeTimeout(60, TimeUnit.SECONDS)
		builder.readTimeout(60, TimeUnit.SECONDS)
		client = builder.build()
	}

	fun enqueueGet(url: String, callback: HeadRequestCallback) {
		val request = Request.Builder().url(url).build()
		client!!.newCall(request).enqueue(callback)
	}

	companion object {
		val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { HttpClientHolder() }
	}

}

/*
 * Stand-in for the app's device-info server (string resource device_info_url, host device-info.test):
 * takes the posted device info as JSON and answers with the Facebook application id that the app is to
 * use: the one it was made with, else a number derived from the posted package name. Each accepted
 * body is kept in [received].
 */
package server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpHandler
import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArrayList

class DeviceInfoEndpoint(private val facebookAppId: String? = null) : HttpHandler {
    val received = CopyOnWriteArrayList<JSONObject>()

    override fun handle(exchange: HttpExchange) {
        exchange.use {
            if (it.requestMethod != "POST" || it.requestURI.path != "/device/info") {
                it.sendResponseHeaders(if (it.requestMethod != "POST") 405 else 404, -1)
                return
            }
            val device = try {
                JSONObject(it.requestBody.readBytes().toString(Charsets.UTF_8))
            } catch (e: JSONException) {
                it.sendResponseHeaders(400, -1)
                return
            }
            received.add(device)
            val appId = facebookAppId ?: (device.optString("package").hashCode().toLong() and 0xffffffffL).toString()
            val answer = JSONObject().put("code", 0).put("facebook_app_id", appId)
                .toString().toByteArray(Charsets.UTF_8)
            it.responseHeaders.add("Content-Type", "application/json")
            it.sendResponseHeaders(200, answer.size.toLong())
            it.responseBody.write(answer)
        }
    }

    companion object {
        const val HOST = "device-info.test"

        /** Registers an endpoint for [HOST] on the stub server and returns it. */
        fun register(facebookAppId: String? = null): DeviceInfoEndpoint =
            DeviceInfoEndpoint(facebookAppId).also { StubHttpServer.register(HOST, it) }
    }
}

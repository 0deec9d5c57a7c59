/*
 * Stand-in for the app's outside HTTP hosts (the wallpaper file host and the device-info server): one
 * server on this machine's loopback, reached through the JVM's standard proxy settings
 * (http.proxyHost / http.proxyPort), that answers each host name with the handler registered for it.
 */
package server

import com.sun.net.httpserver.HttpHandler
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors

object StubHttpServer {
    private val handlers = ConcurrentHashMap<String, HttpHandler>()
    private var server: HttpServer? = null

    /** Answers requests for [host] with [handler]. */
    fun register(host: String, handler: HttpHandler) {
        handlers[host] = handler
    }

    /** Starts the server once and points the JVM's HTTP proxy settings at it; returns its port. */
    @Synchronized
    fun start(): Int {
        val running = server ?: HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).also {
            it.createContext("/") { exchange ->
                val host = (exchange.requestHeaders.getFirst("Host") ?: "").substringBefore(':')
                val handler = handlers[host]
                if (handler == null) {
                    exchange.sendResponseHeaders(404, -1)
                    exchange.close()
                } else {
                    handler.handle(exchange)
                }
            }
            it.executor = Executors.newCachedThreadPool()
            it.start()
            server = it
        }
        System.setProperty("http.proxyHost", running.address.hostString)
        System.setProperty("http.proxyPort", running.address.port.toString())
        System.setProperty("http.nonProxyHosts", "")
        return running.address.port
    }
}

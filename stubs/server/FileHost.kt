/*
 * Stand-in for the wallpaper file host (`wallpaper-files.test`) that the catalogue's urls name:
 * serves the files of a local folder. HEAD and GET give the length, a ranged GET is answered 206
 * with that range, and a missing file is refused with 404.
 */
package server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpHandler
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile

class FileHost(private val root: File) : HttpHandler {

    override fun handle(exchange: HttpExchange) {
        try {
            val file = File(root, exchange.requestURI.path.trimStart('/'))
            if (!file.isFile) {
                exchange.sendResponseHeaders(404, -1)
                return
            }
            val length = file.length()
            if (exchange.requestMethod == "HEAD") {
                exchange.responseHeaders.set("Content-Length", length.toString())
                exchange.sendResponseHeaders(200, -1)
                return
            }
            val range = exchange.requestHeaders.getFirst("Range")
            var start = 0L
            var end = length - 1
            if (range != null && range.startsWith("bytes=")) {
                val parts = range.removePrefix("bytes=").split('-')
                start = parts[0].toLong()
                if (parts.size > 1 && parts[1].isNotEmpty()) end = minOf(parts[1].toLong(), length - 1)
                exchange.responseHeaders.set("Content-Range", "bytes $start-$end/$length")
                exchange.sendResponseHeaders(206, end - start + 1)
            } else {
                exchange.sendResponseHeaders(200, length)
            }
            RandomAccessFile(file, "r").use { input ->
                input.seek(start)
                val buffer = ByteArray(4096)
                var left = end - start + 1
                while (left > 0) {
                    val n = input.read(buffer, 0, minOf(buffer.size.toLong(), left).toInt())
                    if (n < 0) break
                    exchange.responseBody.write(buffer, 0, n)
                    left -= n
                }
            }
        } catch (e: IOException) {
            // The client may close early, e.g. after reading only the length.
        } finally {
            exchange.close()
        }
    }
}

/*
 * Runs one download split into threadCount byte ranges and reports to the listener on the thread
 * where the handler was created. start marks the task running and sends the first request.
 * HeadRequestCallback then sizes the temp file and launches one range request per part. Range
 * callbacks fill threadProgress and post progress or finish messages, and handleMessage turns
 * those messages into listener calls.
 */
package download

import android.os.Handler
import android.os.Message
import java.io.Closeable
import java.io.File
import java.io.IOException
import java.util.concurrent.atomic.AtomicInteger

class DownloadTask(var info: DownloadRequest, var listener: DownloadListener?) : Handler() {
	var totalLength = 0L

	@Volatile
	var running = false
	var tempFile: File? = null
	val threadCount = 3
	val startCount = AtomicInteger(0)
	val failCount = AtomicInteger(0)
	val finishCount = AtomicInteger(0)
	val progressMsg = 1
	val finishMsg = 2
	val failMsg = 3
	val startMsg = 4
	var threadProgress = LongArray(threadCount)
	var threadFiles = arrayOfNulls<File>(threadCount)

	fun pause() {
		running = false
	}

	/**
	 * Asks for the file's length first; HeadRequestCallback then splits it into ranges.
	 */
	fun start() {
		running = true
		httpClient.enqueueGet(info.url, HeadRequestCallback(this))
	}

	var httpClient = HttpClientHolder.instance

	override fun handleMessage(msg: Message) {
		if (listener == null) return
		if (msg.what == progressMsg) {
			var progress = 0L
			for (i in threadProgress) {
				progress += i
			}
			// Sums the bytes written by every range and divides by totalLength, so 300 of 900
			// bytes gives 0.333.
			listener!!.onProgress(info.url, progress * 1.0f / totalLength)
		} else if (msg.what == failMsg) {
			if (failCount.incrementAndGet() % threadCount != 0) return
			running = false
			listener!!.onFail(info.url)
		} else if (msg.what == finishMsg) {
			// Counts every finish message, and only each threadCount-th one renames the .tmp file
			// and reports the download as done.
			if (finishCount.incrementAndGet() % threadCount != 0) return
			tempFile!!.renameTo(File(info.dir, info.name))
			running = false
			listener!!.onFinish(info.url)
		} else if (msg.what == startMsg) {
			if (startCount.incrementAndGet() % threadCount != 0) return
			running = false
			threadProgress = LongArray(threadCount)
			listener!!.onStart(info.url)
		}
	}

	companion object {
		// Closes in order and stops at the first close that fails
		@JvmStatic
		fun closeQuietly(task: DownloadTask, vararg closeables: Closeable?) {
			try {
				for (closeable in closeables) {
					closeable?.close()
				}
			} catch (e: IOException) {
				e.printStackTrace()
			}
		}
	}

}

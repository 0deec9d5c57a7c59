/*
 * Handles the reply to a task's first request by reading the body's length, creating a .tmp file
 * of that length and splitting it into threadCount ranges. For each range it opens a .cache file
 * and reads its first line as the offset to resume from. When that line cannot be parsed, the
 * range starts at its beginning. Each range is then fetched with a RANGE header, and its reply is
 * handled by RangeDownloadCallback.
 */
package download

import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response

class HeadRequestCallback(val task: DownloadTask) : Callback {

	override fun onFailure(call: Call, e: IOException) {
		task.pause()
	}

	override fun onResponse(call: Call, response: Response) {
		// A reply other than 200 clears running and launches no ranges.
		if (response.code != 200) {
			DownloadTask.closeQuietly(task, response.body)
			task.running = false
			return
		}
		task.totalLength = response.body!!.contentLength()
		DownloadTask.closeQuietly(task, response.body)
		//文件总大小小于0，本次不下载
		if (task.totalLength < 0) return

		//2、创建本地文件，长度和服务器文件相同
		task.tempFile = File(task.info.dir, task.info.name + ".tmp")
		if (!task.tempFile!!.parentFile.exists()) task.tempFile!!.parentFile.mkdirs()
		val randomAccessFile = RandomAccessFile(task.tempFile, "rw")
		//设置本地文件长度
		randomAccessFile.setLength(task.totalLength)
		DownloadTask.closeQuietly(task, randomAccessFile)

		//3、计算一下每个线程下载的数据长度
		val threadNum = task.threadCount
		// Integer division leaves a remainder that the last range absorbs, so 10 bytes split into
		// 0-2, 3-5 and 6-9.
		val threadSize = task.totalLength / threadNum
		for (i in 0 until threadNum) {
			//文件的区间
			val start = i * threadSize
			var end = (i + 1) * threadSize - 1
			if (i == task.threadCount - 1)  //最后一个线程设置一下结束的位置
			{
				end = task.totalLength - 1
			}

			val partFile = File(task.info.dir, "thread" + i + "_" + task.info.name + ".cache")
			task.threadFiles[i] = partFile
			val accessFile = RandomAccessFile(partFile, "rwd")
			var startOffset: Long
			if (partFile.exists()) {
				val startIndexStr = accessFile.readLine()
				try {
					startOffset = startIndexStr.toInt().toLong()
				} catch (e: Exception) {
					e.printStackTrace()
					startOffset = start
				}
			} else {
				startOffset = start
			}

			val callback = RangeDownloadCallback(task, startOffset, accessFile, partFile, i, start)
			val request = Request.Builder()
				.header("RANGE", "bytes=$startOffset-$end")
				.url(task.info.url)
				.build()
			task.httpClient.client!!.newCall(request).enqueue(callback)
		}
	}
}

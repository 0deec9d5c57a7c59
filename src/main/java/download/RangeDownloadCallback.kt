package download

import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class RangeDownloadCallback(
	val task: DownloadTask,
	val startOffset: Long,
	val accessFile: RandomAccessFile,
	val partFile: File,
	val index: Int,
	val startPos: Long
) : Callback {
	override fun onFailure(call: Call, e: IOException) {
		task.running = false
	}
	
	override fun onResponse(call: Call, response: Response) {
		// Only 206 means the server honoured the Range header; any other code stops the task.
		if (response.code != 206) {
			DownloadTask.closeQuietly(task, accessFile, response.body)
			task.running = false
			return
		}
		val inputStream = response.body!!.byteStream()
		//创建一个Buffer字节数组，这个就是我们每次下载的最大字节数
		val buffer = ByteArray(1024 * 4)
		//读取到的数据长度
		var len: Int
		//总共已经下载的字节长度
		var total = 0
		val randomAccessFile = RandomAccessFile(task.tempFile, "rw")
		randomAccessFile.seek(startOffset)
		// A paused task stops every range between two writes.
		while (inputStream.read(buffer).also { len = it } > 0 && task.running) {
			randomAccessFile.write(buffer, 0, len)
			// 每写一次保存最新记录
			total += len
			// current is the absolute position reached, written to the part file so a later run
			// resumes there.
			val current = total + startOffset
			accessFile.seek(0)
			accessFile.write(current.toString().toByteArray(charset("UTF-8")))
			// Progress counts from the range start, e.g. start 100, resume offset 150 and 50 new
			// bytes give 100.
			task.threadProgress[index] = (current - startPos)
			task.sendEmptyMessage(task.progressMsg)
		}
		DownloadTask.closeQuietly(task, accessFile, randomAccessFile, inputStream, response.body)
		// A paused range keeps its part file, so the next start resumes from the saved offset.
		if (!task.running) return
		// 该区间已下载完成，删除进度记录文件
		partFile.delete()
		task.sendEmptyMessage(task.finishMsg)
	}
}

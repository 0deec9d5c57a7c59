package download

/**
 * Callbacks for one download, each given the task's info.url.
 */
interface DownloadListener {
	fun onStart(url: String)
	fun onProgress(url: String, progress: Float)
	fun onFinish(url: String)
	fun onFail(url: String)
}

/*
 * Holds one lazily created registry of download tasks, kept in insertion order.
 */
package download

class DownloadRegistry {
	companion object {
		val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { DownloadRegistry() }
	}
	
	var tasks = LinkedHashMap<String, DownloadTask>()
}

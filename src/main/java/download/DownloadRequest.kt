package download

/**
 * What to fetch and where: the file ends up as [name] in [dir].
 */
class DownloadRequest(val url: String, val dir: String?, val name: String?)

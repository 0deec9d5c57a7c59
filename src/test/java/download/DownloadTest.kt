/*
 * Robolectric tests of file downloads. A ProgressDialog starts a DownloadTask per URL through
 * DownloadRegistry, each task fetches its file as byte ranges, and ProgressListener turns task
 * callbacks into the dialog's percent text. A local host from serveFiles serves 31 random bytes at
 * /f/a.bin and logs every request it gets. The tests read that log to see which ranges were asked
 * for, then check the finished file, the files left beside it, and what a pause, a refusal or a
 * saved offset changes.
 */
package download

import android.app.Activity
import android.os.Looper
import com.Zenrofen.wallpaper.background.app.ui.runUntil
import com.Zenrofen.wallpaper.background.app.ui.serveFiles
import dialogs.ProgressDialog
import dialogs.ProgressListener
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.FileHost
import server.StubHttpServer
import storage.StorageUtils
import java.io.File
import java.nio.file.Files
import kotlin.random.Random

@RunWith(RobolectricTestRunner::class)
class DownloadTest {
    /**
     * 31 bytes do not split evenly in three, so the last range takes the 11 left over: 0-9, 10-19
     * and 20-30.
     */
    private val data = Random.nextBytes(31)
    /**
     * Each logged request ends in its Range header, or in null when it has none.
     */
    private val log = serveFiles(mapOf("/f/a.bin" to data))
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * The "t" passed here is also what StorageUtils.getFilePath gets when the tests look for the
     * file; onClosed becomes the dialog's onCancel, which the tests count.
     */
    private fun dialog(vararg urls: String, onClosed: () -> Unit = {}) =
        ProgressDialog(activity, arrayListOf(*urls), "t", "") { onCancel = onClosed }.also { it.show() }

    @Test
    fun progressDialogFetchesThreeRangesAndNamesTheFileWhenAllFinish() {
        var closed = 0
        dialog("http://wallpaper-files.test/f/a.bin") { closed++ }
        runUntil { closed == 1 }
        val file = File(StorageUtils.getFilePath("http://wallpaper-files.test/f/a.bin", "t"))
        assertArrayEquals(data, file.readBytes())
        // Only the finished file is left, with no part file or per-range cache file like those the
        // saved-offset test sets up.
        assertEquals(listOf(file.name), file.parentFile!!.list()!!.toList())
        // Sorted because the ranges need not reach the host in order; requests without a Range
        // header are filtered out.
        assertEquals(listOf("bytes=0-9", "bytes=10-19", "bytes=20-30"), log.filter { "bytes=" in it }.map { it.substringAfterLast(' ') }.sorted())
        // every file that the download opened is closed again
        val dir = file.parentFile!!.canonicalPath
        // Each /proc/self/fd entry links to what one open descriptor points at; links that cannot
        // be read are skipped, and none may lead into the canonical download folder.
        assertEquals(emptyList<String>(), File("/proc/self/fd").listFiles()!!
            .mapNotNull { runCatching { Files.readSymbolicLink(it.toPath()).toString() }.getOrNull() }.filter { it.startsWith(dir) })
    }

    @Test
    fun closingTheDialogPausesItsDownloadsAndAStartResumesThem() {
        // a slow host, so that the ranges are still to come when the dialog closes
        val root = Files.createTempDirectory("slow").toFile()
        File(root, "f/a.bin").apply { parentFile!!.mkdirs() }.writeBytes(data)
        // Replaces the host with one that logs only the Range header and waits 300 ms per request,
        // so the close lands while ranges are still being served.
        StubHttpServer.register("wallpaper-files.test") { log += "${it.requestHeaders.getFirst("Range")}"; Thread.sleep(300); FileHost(root).handle(it) }
        val url = "http://wallpaper-files.test/f/a.bin"
        var closed = 0
        val dialog = dialog(url) { closed++ }
        runUntil { DownloadRegistry.instance.tasks[url]?.running == true }
        dialog.binding.ivClose.performClick()
        runUntil { closed == 1 }
        runUntil { log.count { "bytes=" in it } == 3 }
        // Gives the slow handlers time to answer, then runs the main looper's pending work.
        Thread.sleep(1000)
        shadowOf(Looper.getMainLooper()).idle()
        val file = File(StorageUtils.getFilePath(url, "t"))
        // Pausing leaves no finished file, although the slow host had time to answer.
        assertFalse(file.exists())

        DownloadRegistry.instance.tasks[url]!!.start()
        runUntil { file.exists() }
        assertArrayEquals(data, file.readBytes())
    }

    @Test
    fun aRefusedDownloadLeavesNoFile() {
        val url = "http://wallpaper-files.test/f/missing.bin"
        dialog(url)
        runUntil { log.isNotEmpty() && !DownloadRegistry.instance.tasks[url]!!.running }
        // One GET without a Range header, and no range request after the refusal.
        assertEquals(listOf("GET /f/missing.bin null"), log)
        assertFalse(File(StorageUtils.getFilePath(url, "t")).exists())
    }

    @Test
    fun aResumedRangeStartsAtItsSavedOffset() {
        val dir = Files.createTempDirectory("dl").toFile()
        // The part file holds five real bytes and then zeros, and range 0's cache says five bytes
        // are done.
        File(dir, "a.bin.tmp").writeBytes(data.copyOf(5) + ByteArray(26))
        File(dir, "thread0_a.bin.cache").writeText("5")
        var finished = false
        val task = DownloadTask(DownloadRequest("http://wallpaper-files.test/f/a.bin", dir.path, "a.bin"), object : DownloadListener {
            override fun onStart(url: String) {}
            override fun onProgress(url: String, progress: Float) {}
            override fun onFinish(url: String) { finished = true }
            override fun onFail(url: String) {}
        })
        task.start()
        runUntil { finished }
        // Only range 0 restarts, at byte 5; compared as strings, "bytes=5-9" sorts last.
        assertEquals(listOf("bytes=10-19", "bytes=20-30", "bytes=5-9"), log.filter { "bytes=" in it }.map { it.substringAfterLast(' ') }.sorted())
        assertArrayEquals(data, File(dir, "a.bin").readBytes())
        // Progress still counts the five bytes fetched before the resume.
        assertEquals(31L, task.threadProgress.sum())
    }

    @Test
    fun oneFileShowsItsBytesAndSeveralStepPerFinishedFile() {
        val one = dialog("http://wallpaper-files.test/f/x")
        ProgressListener(one).onProgress(one.urls[0], 0.25f)
        assertEquals("25%", one.binding.percentText.text.toString())

        val three = dialog("http://wallpaper-files.test/f/x", "http://wallpaper-files.test/f/y", "http://wallpaper-files.test/f/z")
        val listener = ProgressListener(three)
        // Each finish adds a third, shown as 33% and then 66%, so the percent is cut down, not
        // rounded to 67.
        val shown = three.urls.map { listener.onFinish(it); three.binding.percentText.text.toString() }
        assertEquals(listOf("33%", "66%", "100%"), shown)
        runUntil { !three.isShowing }
    }
}

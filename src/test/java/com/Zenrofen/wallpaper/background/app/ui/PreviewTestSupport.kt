/*
 * Shared helpers for the preview tests. runUntil advances the main looper while background work
 * runs in real time, and png builds test images. serveFiles writes an image for every catalogue
 * url into a temporary folder, serves it under wallpaper-files.test and records each request.
 * openPreview builds a preview activity with the extras the home grid sends. Tests call serveFiles
 * before opening a preview so downloads find the files.
 */
package com.Zenrofen.wallpaper.background.app.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import app.wallpaper.WallpaperData
import model.WallpaperItem
import model.WallpaperList
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import server.FileHost
import server.StubHttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.URI
import java.nio.file.Files
import java.time.Duration
import java.util.Collections
import javax.imageio.ImageIO
import kotlin.random.Random

/** Runs the main looper, its clock moving on, until cond holds (background downloads included). */
fun runUntil(timeoutMs: Long = 10_000, cond: () -> Boolean) {
    // The deadline uses wall-clock time, not the looper's clock, which idleFor moves forward
    // artificially.
    val end = System.currentTimeMillis() + timeoutMs
    while (!cond()) {
        check(System.currentTimeMillis() < end) { "condition not met in $timeoutMs ms" }
        // Each step moves the looper clock 50 ms, then sleeps 5 ms of real time so server and
        // download threads can progress. A 10 000 ms timeout therefore allows about 1900 steps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(5)
    }
}

/** A small noisy PNG, so that it splits into real ranges. */
fun png(width: Int = 40, height: Int = 30): ByteArray = ByteArrayOutputStream().also { out ->
    val image = BufferedImage(width, height, BufferedImage.TYPE_INT_RGB)
    // Default 40 × 30 = 1200 random pixels, which compress poorly, so the file stays large.
    for (x in 0 until width) for (y in 0 until height) image.setRGB(x, y, Random.nextInt())
    ImageIO.write(image, "png", out)
}.toByteArray()

/**
 * Serves [files] (url path -> bytes) as the file host, default: an image for every catalogue url;
 * returns the log of requests as "METHOD path range".
 */
fun serveFiles(files: Map<String, ByteArray>? = null): MutableList<String> {
    // The catalogue must be loaded first, because the urls to serve come from it.
    runUntil { WallpaperData.fourKItems.isNotEmpty() }
    // A new temporary folder each call, so files from earlier tests are not served.
    val root = Files.createTempDirectory("host").toFile()
    // Copies: the lists outlive each test's app, and its load may still be appending to them.
    val urls = ArrayList(WallpaperData.threeDItems).flatMap { listOf(it.layers!!.layer1, it.layers!!.layer2, it.layers!!.layer3) } +
        ArrayList(WallpaperData.liveItems).map { it.url } + ArrayList(WallpaperData.fourKItems).map { it.url }
    (files ?: urls.associate { URI(it).path to png() }).forEach { (path, bytes) ->
        File(root, path).apply { parentFile!!.mkdirs() }.writeBytes(bytes)
    }
    // Synchronized because the server's threads append to the log while the test reads it.
    val log = Collections.synchronizedList(ArrayList<String>())
    val host = FileHost(root)
    StubHttpServer.register("wallpaper-files.test") {
        // A request without a Range header is logged with "null" at the end, so the tests count
        // ranged requests by "bytes=".
        log += "${it.requestMethod} ${it.requestURI.path} ${it.requestHeaders.getFirst("Range")}"
        host.handle(it)
    }
    // Started after registration so that the first download already finds the handler.
    StubHttpServer.start()
    return log
}

/** A preview screen as the home list opens it: the list under "key_list", the card under "key_pos". */
fun <T : Activity> openPreview(type: Class<T>, items: List<WallpaperItem>, pos: Int = 0): T {
    // Copies items, because the catalogue lists can still grow during the test.
    val list = WallpaperList().apply { wallpapers.addAll(ArrayList(items)) }
    val intent = Intent().putExtra("key_list", list).putExtra("key_pos", pos)
    // Idles the main looper once so that work posted during setup has run before the test acts.
    return Robolectric.buildActivity(type, intent).setup().get().also { shadowOf(Looper.getMainLooper()).idle() }
}

/*
 * Shared helpers for the screen tests. idleUntil advances the main looper in 20 ms steps, with
 * short real sleeps for background threads. startMain waits for the catalogue before building
 * MainActivity. started lists every activity the given one has started.
 */
package com.Zenrofen.wallpaper.background.app.ui

import android.app.Activity
import android.os.Looper
import app.wallpaper.WallpaperData
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Runs the main looper (20 ms of clock a step) until cond holds; background work gets real time. */
fun idleUntil(timeoutMs: Long = 5000, cond: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    // One full idle first, so work already posted runs before the condition is checked the first
    // time.
    shadowOf(Looper.getMainLooper()).idle()
    while (!cond()) {
        check(System.currentTimeMillis() < end) { "condition not met in $timeoutMs ms" }
        Thread.sleep(5)
        // Each step gives 5 ms of real time and 20 ms of looper clock; with 5000 ms that is about
        // 1000 steps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    }
}

/** MainActivity as the splash starts it, once MyApp has loaded the catalogue from assets. */
fun startMain(): MainActivity {
    // Built only after the catalogue is present, so the home lists have items to show.
    idleUntil { WallpaperData.fourKItems.isNotEmpty() }
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    shadowOf(Looper.getMainLooper()).idle()
    return activity
}

/** The started activities, oldest first, as class names. */
fun started(activity: Activity): List<String> =
    generateSequence { shadowOf(activity).nextStartedActivity }.map { it.component!!.className }.toList()

/*
 * Tests that the live wallpaper engine plays the saved video. The test writes a file at the path
 * StorageUtils derives from the url and tag and saves both under video_url and video_url_tag. It
 * then creates the engine, gives it a surface and makes it visible. It checks that the player uses
 * that file, plays and loops, and has zero left volume.
 */
package com.Zenrofen.wallpaper.background.app.wallpaper.live

import app.wallpaper.PrefsHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import storage.StorageUtils
import java.io.File

@RunWith(RobolectricTestRunner::class)
class LiveWallpaperServiceTest {
    @Test
    fun engineLoopsTheSavedVideoMutedOnItsSurface() {
        // The media info provider gives every source a 1000 ms duration, so the 64 bytes written
        // below only need to exist at the path.
        ShadowMediaPlayer.setMediaInfoProvider { _: DataSource -> ShadowMediaPlayer.MediaInfo(1000, 0) }
        val url = "http://wallpaper-files.test/live/1/video.mp4"
        val path = StorageUtils.getFilePath(url, "wallpaper_201")
        File(path).apply { parentFile!!.mkdirs() }.writeBytes(ByteArray(64))
        PrefsHelper.saveString("video_url", url)
        PrefsHelper.saveString("video_url_tag", "wallpaper_201")

        val service = Robolectric.setupService(LiveWallpaperService::class.java)
        val engine = service.onCreateEngine() as LiveWallpaperService.VideoEngine
        // The surface is created and the looper drained before visibility changes, so the player
        // is ready when the engine becomes visible.
        engine.onSurfaceCreated(engine.surfaceHolder)
        ShadowLooper.idleMainLooper()
        engine.onVisibilityChanged(true)

        val player = shadowOf(engine.player)
        assertEquals(DataSource.toDataSource(path), player.dataSource)
        assertTrue(engine.player!!.isPlaying && engine.player!!.isLooping)
        // A left volume of 0 means the video plays muted.
        assertEquals(0f, player.leftVolume, 0f)
    }
}

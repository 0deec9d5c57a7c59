/*
 * Each engine opens a MediaPlayer on its surface when it appears, pauses and resumes it with
 * visibility, and releases it when the surface goes, so a new surface starts a fresh player.
 */
package com.Zenrofen.wallpaper.background.app.wallpaper.live

import android.content.Context
import android.media.MediaPlayer
import android.service.wallpaper.WallpaperService
import android.view.SurfaceHolder
import storage.StorageUtils
import java.io.File

/**
 * Live wallpaper that loops the video the live preview saved (video_url / video_url_tag in
 * "chat_mate"), muted, on the wallpaper surface.
 */
class LiveWallpaperService : WallpaperService() {

    override fun onCreateEngine(): Engine = VideoEngine()

    inner class VideoEngine : Engine() {
        var player: MediaPlayer? = null
        private var prepared = false

        override fun onSurfaceCreated(holder: SurfaceHolder) {
            super.onSurfaceCreated(holder)
            val prefs = getSharedPreferences("chat_mate", Context.MODE_PRIVATE)
            // With no saved URL the surface stays empty.
            val url = prefs.getString("video_url", null) ?: return
            val file = File(StorageUtils.getFilePath(url, prefs.getString("video_url_tag", null) ?: ""))
            // Nothing plays until the preview has downloaded the video.
            if (!file.isFile) return
            try {
                // If any step in apply throws, player is never assigned and stays null, so
                // visibility changes do nothing.
                player = MediaPlayer().apply {
                    setSurface(holder.surface)
                    setDataSource(file.path)
                    isLooping = true
                    setVolume(0f, 0f)
                    // Playback starts once preparing ends, and only if the wallpaper is visible
                    // then; otherwise onVisibilityChanged starts it later.
                    setOnPreparedListener {
                        prepared = true
                        if (isVisible) it.start()
                    }
                    prepareAsync()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onVisibilityChanged(visible: Boolean) {
            super.onVisibilityChanged(visible)
            val p = player ?: return
            // Calling start before preparation ends is an illegal MediaPlayer state, so visibility
            // waits for prepared.
            if (!prepared) return
            if (visible) p.start() else p.pause()
        }

        override fun onSurfaceDestroyed(holder: SurfaceHolder) {
            // The player must stop using the surface before this returns, since the surface is
            // gone afterwards.
            player?.release()
            player = null
            prepared = false
            super.onSurfaceDestroyed(holder)
        }
    }
}

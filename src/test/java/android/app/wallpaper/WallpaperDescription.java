/*
 * Test class path only. Robolectric 4.18.1's ShadowWallpaperManager declares members of this
 * API 36 type, which the SDK 35 runtime lacks, so WallpaperManager fails to initialise
 * (robolectric/robolectric#11520). This empty class lets the shadow load; nothing uses it.
 */
package android.app.wallpaper;

/**
 * Final and empty: loading the shadow only needs the type to exist.
 */
public final class WallpaperDescription {
}

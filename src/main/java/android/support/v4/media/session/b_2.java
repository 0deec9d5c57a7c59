package android.support.v4.media.session;

import android.app.WallpaperManager;

import java.io.IOException;
import java.io.InputStream;

/** API 24 outline: sets a stream as the home-screen wallpaper only. */
public final class b_2 {
    public static int b(WallpaperManager manager, InputStream stream) throws IOException {
        return manager.setStream(stream, null, true, WallpaperManager.FLAG_SYSTEM);
    }
}

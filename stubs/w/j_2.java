/*
 * Stand-in for the GL wallpaper service base the app ships (a GLSurfaceView-like engine on a
 * wallpaper surface). Its GL thread i_2 runs the renderer's callbacks without EGL.
 */
package w;

import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

public abstract class j_2 extends WallpaperService {

    /** Engine that drives a renderer on its own GL thread. */
    public class a_2 extends WallpaperService.Engine {
        public i_2 a;
        /** EGL context client version. */
        public int b;
        public m_2 c;
        public b_2 d;
        public c_2 e;

        /** Asks the GL thread for one frame. */
        public void a() {
            if (a != null) a.requestRender();
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            if (a != null) a.surfaceCreated();
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            if (a != null) a.windowResize(width, height);
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            if (a != null) a.surfaceDestroyed();
            super.onSurfaceDestroyed(holder);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            if (a != null) a.setPaused(!visible);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            if (a != null) a.requestExitAndWait();
        }
    }
}

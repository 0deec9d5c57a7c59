/*
 * Stand-in for the GL thread of the app's GL wallpaper base. No EGL here: it calls the renderer's
 * surface and frame callbacks on its own thread, with a null GL handle.
 */
package w;

import android.opengl.GLSurfaceView;

public class i_2 extends Thread {
    /** The lock every GL thread waits on. */
    public static final a_2 z = new a_2();

    public static final class a_2 {
    }

    private final GLSurfaceView.Renderer renderer;
    /** A frame is wanted. */
    public boolean x;
    /** Render mode: 0 draws when asked, 1 continuously. */
    public int s = 1;
    private boolean hasSurface;
    private boolean created;
    private boolean sizeChanged;
    private boolean paused;
    private boolean exit;
    private boolean exited;
    private int width;
    private int height;

    /**
     * The chooser and both factories are ignored in this stub, unlike the real GL thread, which
     * builds its EGL context and window surface from them.
     */
    public i_2(GLSurfaceView.Renderer renderer, m_2 configChooser, b_2 contextFactory, c_2 surfaceFactory) {
        super("GLThread");
        this.renderer = renderer;
    }

    @Override
    public void run() {
        try {
            while (true) {
                boolean create;
                boolean resize;
                int w;
                int h;
                synchronized (z) {
                    while (!exit && !(hasSurface && !paused && (x || s == 1))) {
                        z.wait();
                    }
                    if (exit) return;
                    x = false;
                    create = !created;
                    created = true;
                    resize = sizeChanged;
                    sizeChanged = false;
                    w = width;
                    h = height;
                }
                // The EGLConfig is null here too, where GLSurfaceView passes the config it chose.
                if (create) renderer.onSurfaceCreated(null, null);
                if (resize) renderer.onSurfaceChanged(null, w, h);
                renderer.onDrawFrame(null);
            }
        } catch (InterruptedException ignored) {
        } finally {
            synchronized (z) {
                exited = true;
                z.notifyAll();
            }
        }
    }

    public void requestRender() {
        synchronized (z) {
            x = true;
            z.notifyAll();
        }
    }

    public void surfaceCreated() {
        synchronized (z) {
            hasSurface = true;
            created = false;
            x = true;
            z.notifyAll();
        }
    }

    public void windowResize(int w, int h) {
        synchronized (z) {
            width = w;
            height = h;
            sizeChanged = true;
            x = true;
            z.notifyAll();
        }
    }

    public void surfaceDestroyed() {
        synchronized (z) {
            hasSurface = false;
            z.notifyAll();
        }
    }

    public void setPaused(boolean paused) {
        synchronized (z) {
            this.paused = paused;
            if (!paused) x = true;
            z.notifyAll();
        }
    }

    public void requestExitAndWait() {
        synchronized (z) {
            exit = true;
            z.notifyAll();
            while (!exited && isAlive()) {
                try {
                    z.wait(100);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
    }
}

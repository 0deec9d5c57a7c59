/*
 * GL renderer whose only per-frame work is giving each layer its shifted offset. The main thread
 * edits layers, factors and offsets while the GL thread reads them in onDrawFrame. Surface
 * creation and size changes need no work here.
 */
package parallax;

import android.opengl.GLSurfaceView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import w.h_2;

/**
 * Draws the layers of a layered wallpaper, each shifted by the sensor offset times its factor.
 * The engine replaces layers and factors on the main thread while the GL thread draws, so both
 * lists are copy-on-write.
 */
public class ParallaxRenderer implements GLSurfaceView.Renderer {
    public final List<h_2> layers = new CopyOnWriteArrayList<>();
    public final List<Float> factors = new CopyOnWriteArrayList<>();
    public int layerCount;
    public int factorCount;
    /** Offset at full tilt, as a fraction of the view. */
    public float offsetScale;
    /**
     * Volatile, so the GL thread sees the latest offset without locking. x and y are read
     * separately, so one frame may pair a new x with an old y.
     */
    public volatile float offsetX;
    public volatile float offsetY;

    /** Drops every layer and releases its texture. */
    public void clearLayers() {
        for (h_2 layer : layers) {
            layer.b();
        }
        layers.clear();
        // Only layerCount is reset; factors and factorCount are left as they are.
        layerCount = 0;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
    }

    /** Back to front; a layer without a factor moves with factor 1. */
    @Override
    public void onDrawFrame(GL10 gl) {
        // Copies taken once per frame keep the loop on one set of layers even if the main thread
        // swaps them mid-frame.
        Object[] shown = layers.toArray();
        Object[] shifts = factors.toArray();
        for (int i = 0; i < shown.length; i++) {
            // Layer i uses factor i. With three layers and factors [0.2, 0.5], the third layer
            // moves with factor 1. An offsetX of 0.1 with factor 0.5 gives a shift of 0.05.
            float factor = i < shifts.length ? (Float) shifts[i] : 1.0f;
            ((h_2) shown[i]).a(offsetX * factor, offsetY * factor);
        }
    }
}

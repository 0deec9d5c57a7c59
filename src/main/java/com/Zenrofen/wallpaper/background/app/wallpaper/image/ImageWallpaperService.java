/*
 * Runs an OpenGL live wallpaper that draws a stack of image layers shifted by device tilt. Each
 * engine parses a JSON settings string from the default shared preferences into layer textures and
 * per-layer factors. It hands them to the ParallaxRenderer state that the render thread draws
 * from. A local broadcast whose action equals prefKey makes the engine re-read the settings.
 * Visibility changes start and stop the rotation sensor that writes offsets into that same
 * renderer state, and settings are loaded before the render thread starts so it begins with
 * layers.
 */
package com.Zenrofen.wallpaper.background.app.wallpaper.image;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.opengl.GLSurfaceView;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import parallax.ParallaxRenderer;
import parallax.WallpaperConfig;

import w.c_2;
import w.h_2;
import w.i_2;
import w.j_2;
import w.m_2;

public class ImageWallpaperService extends j_2 {
    /**
     * Serves both as the preferences key holding the settings JSON and as the broadcast action
     * that triggers a reload.
     */
    public static final String prefKey = ImageWallpaperService.class.getName();
    public LocalBroadcastManager broadcastManager;
    public SharedPreferences preferences;

    @Override
    public final void onCreate() {
        super.onCreate();
        this.broadcastManager = LocalBroadcastManager.getInstance(this);
        this.preferences = PreferenceManager.getDefaultSharedPreferences(this);
    }

    @Override
    public final WallpaperService.Engine onCreateEngine() {
        // Each call gives a new engine with its own renderer state and sensor tracker; only the
        // service-level preferences and broadcast manager are shared between engines.
        return new ImageEngine();
    }

    public final class ImageEngine extends j_2.a_2 implements RotationTracker.FrameCallback {

        /**
         * Reloads the settings whenever a broadcast with action prefKey arrives; it is registered
         * in onCreate and removed in onDestroy.
         */
        public final BroadcastReceiver settingsReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                loadSettings();
            }
        };
        public final ParallaxRenderer parallaxState = new ParallaxRenderer();
        public RotationTracker rotationTracker;
        final ImageWallpaperService service = ImageWallpaperService.this;

        /**
         * Parses the settings JSON and replaces the renderer's layers and factors only if it
         * yields at least one image. On any parse failure or an empty image list, the current
         * layers are left as they are. An absent preference gives an empty string, which
         * JSONObject cannot parse, so nothing changes.
         */
        public void loadSettings() {
            String preferencesString = preferences.getString(prefKey, "");

            WallpaperConfig config = null;
            try {
                config = new WallpaperConfig();
                JSONObject parser = new JSONObject(preferencesString);
                config.distance = parser.optInt("distance");
                config.extraScale = (float) parser.optDouble("extraScale");
                JSONArray array = parser.optJSONArray("images");
                if (array != null) {
                    for (int i = 0, l = array.length(); i < l; i++) {
                        config.addImage(array.getString(i));
                    }
                }
                array = parser.optJSONArray("factors");
                if (array != null) {
                    for (int i = 0, l = array.length(); i < l; i++) {
                        config.addFactor((float) array.getDouble(i));
                    }
                }
            } catch (Throwable ex) {
                ex.printStackTrace();
                config = null;
            }

            if (config == null) {
                return;
            }
            if (config.images == null || config.images.isEmpty()) {
                return;
            }
            // A missing or non-positive distance becomes 20, giving offsetScale 0.03 + 0.003 × 20
            // = 0.09; a distance of 100 would give 0.33.
            int distance = config.distance;
            if (distance <= 0) {
                distance = 20;
            }
            parallaxState.offsetScale = 0.03f + 0.003f * distance;
            float extraScale = config.extraScale;
            // a missing value is NaN and also falls back to the default
            if (!(extraScale >= 0)) {
                extraScale = 0.2f;
            }

            // Factors are matched to images by index: extra factors are ignored and images without
            // one get 1.0, so 3 images with factors [0.5] give [0.5, 1.0, 1.0].
            List<h_2> texturesList = new ArrayList<>();
            List<Float> factorsList = new ArrayList<>();
            for (int i = 0; i < config.images.size(); i++) {
                float factor = 1.0f;
                if (config.factors != null && i < config.factors.size()) {
                    factor = config.factors.get(i);
                }
                factorsList.add(factor);
                String path = config.images.get(i);
                h_2 texture = new h_2(path, extraScale);
                texturesList.add(texture);
            }

            // Layers and factors are swapped wholesale, and the count fields are re-synced to the
            // list sizes so both lists stay the same length.
            parallaxState.clearLayers();
            parallaxState.layers.addAll(texturesList);
            parallaxState.layerCount = parallaxState.layers.size();
            parallaxState.factors.clear();
            parallaxState.factors.addAll(factorsList);
            parallaxState.factorCount = parallaxState.factors.size();

            a();
        }

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            // Home-screen scroll offsets are turned off; layer offsets come only from the rotation
            // sensor.
            setOffsetNotificationsEnabled(false);
            // Created here but not registered with the sensor until onVisibilityChanged reports
            // the wallpaper as visible.
            rotationTracker = new RotationTracker(getApplicationContext(), this);

            // The render thread may be started only once per engine.
            if (a != null) {
                throw new IllegalStateException("setRenderer has already been called for this instance.");
            }
            b = 2; // OpenGL ES 2.0 contexts
            // Loaded before the thread starts, so the first frame already has the configured
            // layers and offsetScale.
            loadSettings();
            if (c == null) {
                c = new m_2(b);
            }
            if (d == null) {
                d = new w.b_2(b);
            }
            if (e == null) {
                e = new c_2();
            }
            (a = new i_2(parallaxState, c, d, e)).start();
            // set the GL thread's render mode and wake it up
            i_2 thread = a;
            thread.x = true;
            i_2.a_2 lock = i_2.z;
            synchronized (lock) {
                thread.s = GLSurfaceView.RENDERMODE_WHEN_DIRTY;
                lock.notifyAll();
            }
            IntentFilter filter = new IntentFilter(prefKey);
            broadcastManager.registerReceiver(settingsReceiver, filter);
        }

        @Override
        public void onDestroy() {
            // The receiver goes first so that no later reload can refill the layers cleared below.
            broadcastManager.unregisterReceiver(settingsReceiver);
            RotationTracker tracker = rotationTracker;
            // Same teardown as becoming invisible: the sensor is stopped and the baseline and
            // smoothing are dropped, so no stale state survives.
            if (tracker != null && tracker.registered) {
                tracker.sensorManager.unregisterListener(tracker.listener);
                tracker.registered = false;
                RotationTracker.RotationListener listener = tracker.listener;
                listener.lastRotation = null;
                listener.smoothedValues = null;
            }
            parallaxState.clearLayers();
            parallaxState.factors.clear();
            super.onDestroy();
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);

            RotationTracker tracker = rotationTracker;
            if (tracker == null) {
                return;
            }
            if (visible) {
                if (!tracker.registered) {
                    // At 60 Hz this gives 1000000 / 60 = 16666 microseconds between events, the
                    // sampling period registerListener takes.
                    int rate = 1000000 / tracker.sampleRate; /* microseconds */
                    tracker.sensorManager.registerListener(tracker.listener, tracker.sensor, rate);
                    tracker.registered = true;
                }
            } else if (tracker.registered) {
                tracker.sensorManager.unregisterListener(tracker.listener);
                tracker.registered = false;
                // Clearing lastRotation makes the next reading the new baseline, so offsets
                // restart from zero relative to how the device is held when the wallpaper becomes
                // visible again.
                RotationTracker.RotationListener listener = tracker.listener;
                listener.lastRotation = null;
                listener.smoothedValues = null;
            }
        }

    }
}

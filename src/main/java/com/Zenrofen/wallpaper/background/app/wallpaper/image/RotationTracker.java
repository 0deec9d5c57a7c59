/*
 * Turns rotation-vector sensor readings into parallax offsets for an ImageEngine. Each event is
 * low-pass smoothed, converted to a rotation matrix and compared with the first matrix seen since
 * registration. The sines of two of the resulting angle changes, scaled by offsetScale, become
 * offsetX and offsetY. The engine controls registration through the registered flag and resets
 * lastRotation and smoothedValues whenever it unregisters.
 */
package com.Zenrofen.wallpaper.background.app.wallpaper.image;

import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import parallax.ParallaxRenderer;

public final class RotationTracker {
    public final SensorManager sensorManager;
    public final Sensor sensor;
    public final int sampleRate;
    public final RotationListener listener;
    /**
     * Tracks whether the listener is currently registered, so the engine neither registers it
     * twice nor unregisters it when it is not registered.
     */
    public boolean registered = false;

    public RotationTracker(Context context, FrameCallback frameCallback) {
        sensorManager = ((SensorManager) context.getSystemService(Context.SENSOR_SERVICE));
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        sampleRate = 60; /* Hz */
        listener = new RotationListener(frameCallback);
    }

    /**
     * Declares no methods; RotationListener casts the callback to ImageEngine, so any callback
     * passed in must be one.
     */
    public interface FrameCallback {

    }

    public static final class RotationListener implements SensorEventListener {
        public final FrameCallback callback;
        public float[] lastRotation;
        public float[] smoothedValues;
        /**
         * Each event moves the smoothed value a quarter of the way toward the reading: smoothed 0
         * and reading 1 give 0.25, then 0.4375 for a second reading of 1.
         */
        public final float smoothingFactor = 0.25f;

        public RotationListener(FrameCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            // Seeded with the first event, so smoothing starts from the first reading.
            if (smoothedValues == null) {
                smoothedValues = event.values.clone();
            }

            float[] values = event.values.clone();
            if (smoothedValues != null) {
                for (int i = 0; i < values.length; i++) {
                    smoothedValues[i] += (values[i] - smoothedValues[i]) * smoothingFactor;
                }
                values = smoothedValues;
            }
            smoothedValues = values;

            float[] rotation = new float[9];
            SensorManager.getRotationMatrixFromVector(rotation, values);
            // The first matrix after (re)registration only sets the baseline and produces no
            // offset or redraw.
            if (lastRotation == null) {
                lastRotation = rotation;
                return;
            }

            float[] deltaRotationAngles = new float[3];
            // Angle change relative to the first rotation received.
            SensorManager.getAngleChange(deltaRotationAngles, rotation, lastRotation);

            if (callback != null) {
                ImageWallpaperService.ImageEngine engine = (ImageWallpaperService.ImageEngine) callback;
                int orientation = engine.service.getResources().getConfiguration().orientation;
                // getAngleChange puts pitch at index 1 and roll at index 2, and landscape swaps
                // which one drives each axis. Example: a roll of 0.5 rad in portrait with
                // offsetScale 0.09 gives offsetX = sin(0.5) × 0.09 ≈ 0.043.
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    ParallaxRenderer state = engine.parallaxState;
                    state.offsetX = (float) (Math.sin(deltaRotationAngles[1]) * state.offsetScale);
                    state.offsetY = (float) (Math.sin(deltaRotationAngles[2]) * state.offsetScale);
                } else {
                    ParallaxRenderer state = engine.parallaxState;
                    state.offsetX = (float) (Math.sin(deltaRotationAngles[2]) * state.offsetScale);
                    state.offsetY = (float) (Math.sin(deltaRotationAngles[1]) * state.offsetScale);
                }
                engine.a();
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    }
}

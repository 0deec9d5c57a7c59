/*
 * Tests the parallax image wallpaper engine. start builds a visible engine with a rotation sensor
 * present. tilt feeds rotation-vector readings and returns the turn the default readings produce.
 * The first test writes three stored layers, triggers Set from the 4D preview and checks that the
 * engine loads the saved layers and factors and moves a layer by its factor. The other tests check
 * that offsets stay zero without a turn and follow the x axis in portrait and the y axis in
 * landscape.
 */
package com.Zenrofen.wallpaper.background.app.wallpaper.image

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.preference.PreferenceManager
import android.view.View
import com.Zenrofen.wallpaper.background.app.R
import com.Zenrofen.wallpaper.background.app.ui.Preview4DActivity
import com.Zenrofen.wallpaper.background.app.ui.openPreview
import com.Zenrofen.wallpaper.background.app.ui.png
import com.Zenrofen.wallpaper.background.app.ui.runUntil
import app.wallpaper.WallpaperData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.SensorEventBuilder
import storage.combine
import java.io.File
import kotlin.math.asin
import kotlin.math.sin

@RunWith(RobolectricTestRunner::class)
class ImageWallpaperServiceTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val sensors = context.getSystemService(SensorManager::class.java)
    private var engine: ImageWallpaperService.ImageEngine? = null

    /** A visible engine of a freshly created service, with the rotation sensor present. */
    private fun start(): ImageWallpaperService.ImageEngine {
        // The sensor is added before the service is set up, so it is already present when the
        // engine starts.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR))
        val service = Robolectric.setupService(ImageWallpaperService::class.java)
        return (service.onCreateEngine() as ImageWallpaperService.ImageEngine).also {
            engine = it
            // Mirrors the system's order: create with the surface holder, then become visible.
            it.onCreate(it.surfaceHolder)
            it.onVisibilityChanged(true)
        }
    }

    /** Rotation events about the y axis, by default a baseline then a turn; returns that default turn. */
    private fun tilt(ys: List<Float> = listOf(0f, 0.2f)): Double {
        // Worked example for the default readings: the second reading is smoothed to 0 + 0.25 ×
        // (0.2 − 0) = 0.05. A rotation vector's y is sin(θ/2), so θ = 2·asin(0.05) ≈ 0.1 rad and
        // sin(θ) × 0.09 ≈ 0.009.
        for (y in ys) {
            val sensor = sensors.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR)
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, floatArrayOf(0f, y, 0f)).build())
        }
        // Smoothed by 0.25 from the first reading: the turn is 2 * asin(0.05).
        return 2 * asin(0.05)
    }

    @After
    fun stop() {
        engine?.onDestroy()
    }

    @Test
    fun engineLoadsTheSavedLayersOnItsBroadcastAndShiftsThemWithTheSensor() {
        runUntil { WallpaperData.threeDItems.isNotEmpty() }
        val item = WallpaperData.threeDItems[0]
        val layers = item.layers!!
        // Every layer file exists before Set, so the preview saves the config without downloading
        // anything.
        listOf(layers.layer1, layers.layer2, layers.layer3).forEach {
            File(it.combine(item.prefix())).apply { parentFile!!.mkdirs() }.writeBytes(png())
        }
        val engine = start()
        // No config has been saved yet, so the engine starts with no layers.
        assertEquals(0, engine.parallaxState.layerCount)

        // Every layer is stored, so Set goes to the ad and saves at once.
        val activity = openPreview(Preview4DActivity::class.java, WallpaperData.threeDItems)
        activity.findViewById<View>(R.id.tvSet).performClick()
        runUntil { engine.parallaxState.layerCount == 3 }
        assertEquals(listOf(-0.7f, -0.9f, 0.8f), engine.parallaxState.factors)
        // 0.09 is the scale that turns sin(turn) into an offset, used in every expected offset
        // below.
        assertEquals(0.09f, engine.parallaxState.offsetScale, 1e-6f)

        val turn = tilt()
        assertEquals(sin(turn) * 0.09, engine.parallaxState.offsetX.toDouble(), 1e-4)
        engine.parallaxState.onDrawFrame(null)
        // A layer moves by the offset times its own factor; layer 3 has factor 0.8. Width 40 is
        // png's default width.
        assertEquals(engine.parallaxState.offsetX * 0.8f, engine.parallaxState.layers[2].x, 1e-6f)
        assertEquals(40, engine.parallaxState.layers[2].width)
    }

    private fun offsetsAfterTilt(ys: List<Float> = listOf(0f, 0.2f)): Pair<Double, Pair<Float, Float>> {
        // A config with one image and no factors is enough for the engine to start tracking the
        // sensor.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putString(ImageWallpaperService.prefKey, """{"images":["a.png"]}""").apply()
        val state = start().parallaxState
        return tilt(ys) to (state.offsetX to state.offsetY)
    }

    @Test
    fun aPhoneHeldStillAtAnAngleStaysPut() {
        // Two equal readings mean no turn from the baseline, so both offsets stay at zero.
        val (_, offset) = offsetsAfterTilt(listOf(0.2f, 0.2f))
        assertEquals(0f, offset.first, 1e-6f)
        assertEquals(0f, offset.second, 1e-6f)
    }

    @Test
    fun portraitTurnsMoveAcross() {
        val (turn, offset) = offsetsAfterTilt()
        assertEquals(sin(turn) * 0.09, offset.first.toDouble(), 1e-4)
        assertEquals(0.0, offset.second.toDouble(), 1e-4)
    }

    @Test
    @Config(qualifiers = "land")
    fun landscapeTurnsMoveUpAndDown() {
        val (turn, offset) = offsetsAfterTilt()
        assertEquals(0.0, offset.first.toDouble(), 1e-4)
        assertEquals(sin(turn) * 0.09, offset.second.toDouble(), 1e-4)
    }
}

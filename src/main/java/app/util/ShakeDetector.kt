package app.util

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.os.VibrationEffect
import android.os.Vibrator
import kotlin.math.sqrt

/**
 * Detects a shake of the phone from the accelerometer: a movement harder than the level's
 * threshold is a shake, reported to owner at most once per intervalNanos, with a short vibration
 * when vibration is on. listener is what gets registered with the sensor manager.
 */
class ShakeDetector {
    /**
     * Sensitivity: 0 light, 1 medium, 2 hard (an acceleration of 11, 13 or 15 m/s², gravity
     * included, counts as a shake).
     */
    @JvmField
    var level = 1

    @JvmField
    var intervalNanos = 0L

    lateinit var context: Context

    lateinit var listener: Listener

    @JvmField
    var owner: OnShakeListener? = null

    private var shakeEnabled = true
    private var vibrationEnabled = false
    private var lastShakeNanos = 0L

    fun setEnabled(enabled: Boolean) {
        shakeEnabled = enabled
    }

    fun setVibrationEnabled(enabled: Boolean) {
        vibrationEnabled = enabled
    }

    inner class Listener : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent) {
            if (!shakeEnabled) {
                return
            }
            val x = event.values[0]
            val y = event.values[1]
            val z = event.values[2]
            if (sqrt(x * x + y * y + z * z) < THRESHOLDS[level]) {
                return
            }
            // Shakes closer together than the interval count as one.
            if (lastShakeNanos != 0L && event.timestamp - lastShakeNanos < intervalNanos) {
                return
            }
            lastShakeNanos = event.timestamp
            if (vibrationEnabled) {
                val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
                vibrator?.vibrate(VibrationEffect.createOneShot(VIBRATION_MILLIS, VibrationEffect.DEFAULT_AMPLITUDE))
            }
            owner?.onShake()
        }

        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        }
    }

    fun interface OnShakeListener {
        fun onShake()
    }

    companion object {
        private val THRESHOLDS = floatArrayOf(11f, 13f, 15f)
        private const val VIBRATION_MILLIS = 100L
    }
}

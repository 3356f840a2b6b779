package app.util

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.os.VibrationEffect
import android.os.Vibrator
import kotlin.math.sqrt

/**
 * Detects a shake of the phone from the accelerometer: an acceleration above the level's threshold
 * (1 light, 2 medium, 3 hard) tells owner, at most once per interval. The app registers
 * sensorListener with the SensorManager while it is in the foreground.
 */
class ShakeDetector {
    @JvmField
    var level = 2

    @JvmField
    var intervalNanos = 3_000_000_000L

    lateinit var context: Context

    @JvmField
    var sensorListener: SensorEventListener? = null

    /** Told of each shake. */
    @JvmField
    var owner: Runnable? = null

    private var enabled = true
    private var vibrationEnabled = false
    private var lastShakeNanos = 0L

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun setVibrationEnabled(enabled: Boolean) {
        vibrationEnabled = enabled
    }

    /** Acceleration in m/s², gravity included, that counts as a shake at this level. */
    private fun threshold(): Float = when (level) {
        1 -> 11f
        3 -> 15f
        else -> 13f
    }

    inner class Listener : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent) {
            if (!enabled) {
                return
            }
            val x = event.values[0]
            val y = event.values[1]
            val z = event.values[2]
            if (sqrt(x * x + y * y + z * z) < threshold()) {
                return
            }
            if (lastShakeNanos != 0L && event.timestamp - lastShakeNanos < intervalNanos) {
                return
            }
            lastShakeNanos = event.timestamp
            if (vibrationEnabled) {
                val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
                vibrator?.vibrate(VibrationEffect.createOneShot(100L, VibrationEffect.DEFAULT_AMPLITUDE))
            }
            owner?.run()
        }

        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        }
    }
}

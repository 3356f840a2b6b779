package com.renteto.feature.push

import android.hardware.SensorEvent
import android.hardware.SensorManager
import kotlin.math.abs
import kotlin.math.sqrt

/**
 * Reads accelerometer events for the shake-to-open push dialog.
 */
object SensorHelper {
    /** A shake: the whole acceleration reaches 2.5 times gravity. */
    private const val SHAKE_THRESHOLD_GRAVITY = 2.5f

    /** A tilt: gravity along the phone's width reaches 0.7 g, a sideways turn of about 45 degrees. */
    private const val TILT_THRESHOLD_GRAVITY = 0.7f

    /**
     * True when an accelerometer event shows the phone shaken or turned on its side.
     */
    @JvmStatic
    fun isShakeOrTilt(event: SensorEvent): Boolean {
        val gX = event.values[0] / SensorManager.GRAVITY_EARTH
        val gY = event.values[1] / SensorManager.GRAVITY_EARTH
        val gZ = event.values[2] / SensorManager.GRAVITY_EARTH
        val gForce = sqrt(gX * gX + gY * gY + gZ * gZ)
        return gForce >= SHAKE_THRESHOLD_GRAVITY || abs(gX) >= TILT_THRESHOLD_GRAVITY
    }
}

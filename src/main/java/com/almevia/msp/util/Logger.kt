package com.almevia.msp.util

import android.util.Log

/**
 * The SDK's log: every message goes to logcat under the "MSP" tag, or under the tag the caller
 * gives.
 */
object Logger {
    private const val TAG = "MSP"

    fun verbose(message: String) {
        Log.v(TAG, message)
    }

    fun debug(message: String) {
        Log.d(TAG, message)
    }

    fun info(message: String) {
        Log.i(TAG, message)
    }

    fun info(tag: String, message: String) {
        Log.i(tag, message)
    }

    fun warning(message: String) {
        Log.w(TAG, message)
    }

    fun error(message: String) {
        Log.e(TAG, message)
    }

    fun error(tag: String, message: String) {
        Log.e(tag, message)
    }
}

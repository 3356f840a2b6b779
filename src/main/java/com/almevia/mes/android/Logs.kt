package com.almevia.mes.android

import android.util.Log

/**
 * Verbose log whose message is built only when verbose logging is on for the tag.
 */
internal inline fun logv(tag: String, message: () -> String) {
    if (Log.isLoggable(tag, Log.VERBOSE)) {
        Log.v(tag, message())
    }
}

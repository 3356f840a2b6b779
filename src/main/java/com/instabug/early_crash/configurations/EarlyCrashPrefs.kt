/*
 * Stores and reads the early-capture flag in a private SharedPreferences file, creating the
 * preferences and editor lazily on first access.
 */
package com.instabug.early_crash.configurations

import android.content.Context
import android.content.SharedPreferences

internal class EarlyCrashPrefs(private val context: Context?) {

    private val preferences by lazy {
      // A null context leaves this null, so writes do nothing and reads return false.
      context?.getSharedPreferences(SETTINGS_FILE_NAME, Context.MODE_PRIVATE)
    }

    private val editor by lazy {
        preferences?.edit()
    }

    fun setEarlyCaptureEnabled(value: Boolean) {
        // apply commits to disk asynchronously.
        editor?.putBoolean(IS_EARLY_CAPTURE_ENABLED_KEY, value)?.apply()
    }

    fun isEarlyCaptureEnabled(): Boolean {
        return preferences?.getBoolean(IS_EARLY_CAPTURE_ENABLED_KEY, false) ?: false
    }

    companion object {
        /**
         * Same key string as EarlyCrashConfigHandler.EARLY_CRASH_IDENTIFIER.
         */
        private const val IS_EARLY_CAPTURE_ENABLED_KEY = "an_crash_early_capture"
        private const val SETTINGS_FILE_NAME = "instabug_crash_minimal"
    }
}

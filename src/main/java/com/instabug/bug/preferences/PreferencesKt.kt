/*
 * Lazily opens the bug reporting shared preferences under a fixed file name, and turns a key/value
 * pair into a preference entry that the config store uses as a property delegate.
 */
package com.instabug.bug.preferences

import android.content.SharedPreferences
import com.instabug.library.Instabug
import com.instabug.library.internal.servicelocator.CoreServiceLocator
import com.instabug.library.util.nullRetryLazy

// Initialization is retried while no application context is available yet
private val preferencesLazy = nullRetryLazy {
    Instabug.getApplicationContext()
        ?.let { CoreServiceLocator.getInstabugSharedPreferences(it, "instabug_bug_reporting") }
}

/**
 * Returns null until an application context exists, so callers must handle null.
 */
fun getPreferences(): SharedPreferences? = preferencesLazy.value

fun <T> toPreferenceEntry(keyValue: Pair<String, T>) = com.instabug.bug.preferences.a(keyValue.first, keyValue.second)

/*
 * Provides the crash module's preferences store, opened lazily from the application context, and
 * builds preference delegates from key/default pairs.
 */
package com.instabug.commons.preferences

import android.content.SharedPreferences
import com.instabug.library.Instabug
import com.instabug.library.internal.servicelocator.CoreServiceLocator
import com.instabug.library.util.nullRetryLazy

private val sharedPreferencesLazy: Lazy<SharedPreferences?> = nullRetryLazy {
    // Yields null while Instabug has no application context.
    Instabug.getApplicationContext()?.let {
        CoreServiceLocator.getInstabugSharedPreferences(it, "instabug_crash")
    }
}

internal fun getSharedPreferences(): SharedPreferences? = sharedPreferencesLazy.value

internal fun <T> createPreference(
    keyValue: Pair<String, T>
) = com.instabug.commons.preferences.a(keyValue.first, keyValue.second)

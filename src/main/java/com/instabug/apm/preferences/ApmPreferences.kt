/*
 * Exposes the APM shared preferences, which are created lazily through the core service locator
 * the first time they are read.
 */
package com.instabug.apm.preferences

import android.content.SharedPreferences
import com.instabug.apm.di.i as ApmServiceLocator
import com.instabug.library.internal.servicelocator.CoreServiceLocator
import com.instabug.library.util.nullRetryLazy

private val lazySharedPreferences = nullRetryLazy(ApmServiceLocator::class.java) {
    // If the APM service locator gives null, no preferences are built and the value is null.
    ApmServiceLocator.I()?.let {
        CoreServiceLocator.getInstabugSharedPreferences(it, "instabug_apm")
    }
}

fun getSharedPreferences(): SharedPreferences? {
    return lazySharedPreferences.value
}

/*
 * Lazily opens the core preferences file through CoreServiceLocator and builds property delegates
 * that read and write single keys in it. corePref returns a plain PreferencesProperty. The factory
 * returns a strategy-based property, using PercentageFeatureStrategy for PercentageFeature or null
 * defaults and DefaultReadWriteStrategy for all others. Each delegate's getPref reads
 * corePreferences rather than holding its own copy.
 */
package com.instabug.library.internal.sharedpreferences

import android.content.SharedPreferences
import com.instabug.library.Instabug
import com.instabug.library.internal.servicelocator.CoreServiceLocator
import com.instabug.library.internal.sharedpreferences.ReadWriteStrategyPreferencesProperty.ReadWriteStrategy
import com.instabug.library.percentagefeatures.PercentageFeature
import com.instabug.library.percentagefeatures.PercentageFeatureStrategy
import com.instabug.library.util.nullRetryLazy
import kotlin.properties.ReadWriteProperty

const val IBG_CORE_PREF_FILE = "instabug"

/**
 * Yields null while Instabug has no application context, and otherwise the preferences stored
 * under IBG_CORE_PREF_FILE.
 */
internal val corePreferences: SharedPreferences? by nullRetryLazy {
    val context = Instabug.getApplicationContext()
    if (context != null) {
        CoreServiceLocator.getInstabugSharedPreferences(
            context,
            IBG_CORE_PREF_FILE
        )
    } else null
}

internal fun <T> corePref(key: String, defaultValue: T): ReadWriteProperty<Any, T> = object :
    PreferencesProperty<T>(key, defaultValue) {
    override fun getPref() = corePreferences
}

internal fun <T> corePref(keyValue: Pair<String, T>) = corePref(keyValue.first, keyValue.second)
internal fun corePrefFactory() = object : PreferencesPropertyFactory {
    override fun <T> create(key: String, defaultValue: T): PreferencesProperty<T> =
        when (defaultValue) {
            is PercentageFeature, null -> coreReadWriteStrategyPreferencesProperty(
                key,
                defaultValue,
                PercentageFeatureStrategy()
            ) as PreferencesProperty<T>

            else ->
                coreReadWriteStrategyPreferencesProperty(key, defaultValue)
        }
}

private fun <T> coreReadWriteStrategyPreferencesProperty(
    key: String,
    defaultValue: T,
    strategy: ReadWriteStrategy = DefaultReadWriteStrategy()
): PreferencesProperty<T> = object : ReadWriteStrategyPreferencesProperty<T>(
    key,
    defaultValue,
    strategy
) {
    override fun getPref() = corePreferences
}

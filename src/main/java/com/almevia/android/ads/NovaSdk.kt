package com.almevia.android.ads

import android.annotation.SuppressLint
import android.content.Context

import com.almevia.android.ads.internal.NovaInternal

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Process-wide entry point; initialize must run once before anything reads context.
 */
object NovaSdk {

    /**
     * Fixed version string reported by the SDK.
     */
    @JvmStatic
    val version: String = "2.4.1"

    private val isInitialized = AtomicBoolean()

    // assigned in initialize(); read only after isInitialized has been set
    @SuppressLint("StaticFieldLeak") @Suppress("LateinitUsage")
    private lateinit var applicationContext: Context

    internal val context: Context
        get() {
            // Fails fast rather than touching an uninitialised lateinit.
            if (!isInitialized.get()) {
                throw IllegalStateException("Nova sdk is not initialized. " +
                        "Call initialize() first.")
            }
            return applicationContext
        }

    @JvmStatic
    @Synchronized
    fun initialize(context: Context, apiServer: String, callback: InitCallback? = null) {
        // A repeat call returns without applying the new apiServer or running its callback.
        // Calls are serialised, so only the first one proceeds.
        if (isInitialized.get()) {
            // already initialized
            return
        }
        NovaInternal.apiServer = apiServer
        // Keeps the application context so the static holder cannot leak an activity.
        applicationContext = context.applicationContext
        isInitialized.set(true)
        callback?.onInitialized()
    }

    interface InitCallback {
        fun onInitialized()
    }
}

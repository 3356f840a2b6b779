package com.renteto.feature.home.util

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.SystemClock

/** Measures how long the app last stayed in the background, from its activities' starts and stops. */
object AppBackgroundTracker {
    private var startedActivities = 0
    private var backgroundSince = 0L
    private var lastBackgroundDuration = 0L
    private var initialized = false

    @JvmStatic
    fun init(application: Application) {
        if (initialized) return
        initialized = true
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityStarted(activity: Activity) {
                if (startedActivities == 0 && backgroundSince > 0L) {
                    lastBackgroundDuration = SystemClock.elapsedRealtime() - backgroundSince
                    backgroundSince = 0L
                }
                startedActivities++
            }

            override fun onActivityStopped(activity: Activity) {
                startedActivities--
                if (startedActivities <= 0) {
                    startedActivities = 0
                    backgroundSince = SystemClock.elapsedRealtime()
                }
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    /** Milliseconds of the last stay in the background; 0 before the app has been left once. */
    @JvmStatic
    fun lastBackgroundDurationMs(): Long = lastBackgroundDuration
}

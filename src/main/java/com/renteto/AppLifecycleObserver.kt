/*
 * Ties app start-up and tracking work to process lifecycle callbacks, keeping its state in fields
 * of the ParticleApplication and in shared singletons. onResume cancels the delayed task that
 * onStop posts. It also runs one-time init guarded by app.appOpenLoaded, registers the shake
 * accelerometer listener and logs the day-one retention event at most once. onStart refreshes the
 * cached location permission and enables attribution, and onStop reverses this. onStop posts
 * app.delayedTask after 3 s, so coming back to the foreground within that window cancels it.
 */
package com.renteto

import pelrimex.PelriMexManager
import app.analytics3.EventRouter
import app.analytics3.TrackingEvent2
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.attribution.AttributionManager
import com.google.gson.JsonObject
import com.renteto.data.GlobalDataCache
import com.renteto.data.location.LocationMgr
import com.renteto.feature.content.blocker.WebAdsClickEventBlocker
import com.renteto.feature.nia.ui.NiaHelper
import com.renteto.infra.ui.AppSessionTracker
import config.AppConfig
import idle.StopIdleHandler
import app.common.ui.LocationHelper2
import retention.RetentionState
import config.FeatureFlags
import app.util.PreferenceStore
import app.startup2.ServiceStarter
import app.ads.TimeoutHandler
import app.push.AppState
import app.tasks.TaskRunner
import app.telemetry.LaunchTimeTracker
import concurrent.BackgroundExecutor2
import app.work3.MainThreadHandler

/** Handles foreground/background lifecycle for the app process. */
internal class AppLifecycleObserver(@JvmField val app: ParticleApplication) : DefaultLifecycleObserver {

    /**
     * Seeds the cached permission that onStart compares against to detect a change.
     */
    override fun onCreate(owner: LifecycleOwner) {
        LocationMgr.getInstance().cacheGPSPermisson =
            LocationHelper2.hasLocationPermission()
    }

    override fun onResume(owner: LifecycleOwner) {
        // Cancels the app.delayedTask that onStop posts with a 3000 ms delay, so a return within 3
        // s stops it from running.
        MainThreadHandler.removeCallbacks(app.delayedTask)

        // Runs only while appOpenLoaded is false; the flag is set at the end of this block and
        // nothing here resets it.
        if (!app.appOpenLoaded) {
            GlobalDataCache.getInstance().restoreFromCache()
            WebAdsClickEventBlocker.init()
            BackgroundExecutor2.executor.execute(TaskRunner(11, app, "init"))
            if (!AppConfig.isNiaDisabled()) {
                NiaHelper.initNiaSdk()
            }
            // The survey pull runs even when the Nia SDK init is skipped by AppConfig.
            NiaHelper.pullSurvey()
            app.appOpenLoaded = true
        }

        if (FeatureFlags.isEnabled("shake_instabug_report")) {
            val detector = ServiceStarter.serviceConfig
            if (detector != null) {
                detector.setEnabled(FeatureFlags.isEnabled("shake_instabug_report"))
                // The cast is nullable because getSystemService may return null; the listener is
                // registered only if an accelerometer exists, matching the check onStop makes
                // before unregistering.
                val sensorManager = detector.context.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
                if (sensorManager != null) {
                    val sensor: Sensor? = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
                    if (sensor != null) {
                        sensorManager.registerListener(detector.listener, sensor, SensorManager.SENSOR_DELAY_UI)
                    }
                }
            }
        }

        // The in-memory flag is checked first, so the persisted preference is read only until the
        // event has been sent.
        if (!RetentionState.d1Sent) {
            RetentionState.d1Sent = PreferenceStore.getBoolean("af_d1_sent", false)
            if (!RetentionState.d1Sent) {
                // A zero installTime means it has not been loaded into RetentionState yet.
                if (RetentionState.installTime == 0L) {
                    RetentionState.installTime = PreferenceStore.getLong("appInstallTime")
                }
                val now = System.currentTimeMillis()
                val installTime = RetentionState.installTime
                // Example: an install 30 h ago gives 108_000_000 ms, which is inside the range and
                // is logged; an age of 50 h gives 180_000_000 ms, which is past it, and since age
                // only grows the event is never logged afterwards.
                val installAge = now - installTime
                // Reported once, when the app is opened during the second day after install.
                if (installAge in 86_400_000 until 172_800_001) {
                    val extraData = JsonObject()
                    extraData.addProperty("install_time", installTime)
                    extraData.addProperty("d1_time", now)
                    EventRouter.logEventWithDefaults(TrackingEvent2.AF_D1_RETENTION, extraData)
                    // Sets both the memory flag and the preference so that later resumes and later
                    // processes skip this block.
                    RetentionState.d1Sent = true
                    PreferenceStore.putBoolean("af_d1_sent", true)
                }
            }
        }

        // Marks the time of this resume in adVisibleStartMs.
        app.adVisibleStartMs = System.currentTimeMillis()

        // AppInitListener reports PelriMex info when the request's API calls all finish.
        if (PelriMexManager.requestPelriMex(ParticleApplication.instance, false, false, AppInitListener())) {
            ParticleApplication.instance
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        // Updates the cache only when the permission changed since the last check, and requests a
        // location only if it is now granted.
        if (LocationMgr.getInstance().cacheGPSPermisson != LocationHelper2.hasLocationPermission()) {
            LocationMgr.getInstance().cacheGPSPermisson = LocationHelper2.hasLocationPermission()
            if (LocationMgr.getInstance().cacheGPSPermisson) {
                LocationHelper2.requestLocation(true, true)
            }
        }
        val fromPush = LaunchTimeTracker.fromPush
        // Resets the start time on every start; onStop's reportLaunchTime follows it.
        LaunchTimeTracker.splashStartTime = System.currentTimeMillis()
        // Enabled here and disabled again in onStop.
        AttributionManager.instance?.setEnabled(true)
        // compareAndSet makes the 1.2 s TimeoutHandler post happen at most once while initializing
        // stays true.
        if (app.initializing.compareAndSet(false, true)) {
            MainThreadHandler.postDelayed(
                1_200L,
                TimeoutHandler(
                    this@AppLifecycleObserver,
                    9
                )
            )
        }
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
        if (FeatureFlags.isEnabled("shake_instabug_report")) {
            val detector = ServiceStarter.serviceConfig
            if (detector != null) {
                val sensorManager = detector.context.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
                if (sensorManager != null && sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null) {
                    sensorManager.unregisterListener(detector.listener)
                }
            }
        }
        // Skips scheduling the delayed task while the session tracker's ignore check is in
        // progress.
        if (!AppSessionTracker.InstanceHolder.instance.ignoreCheckInProgress) {
            MainThreadHandler.postDelayed(3000L, app.delayedTask)
        }

        // StopIdleHandler runs once the main queue goes idle, after the stop callbacks return.
        MainThreadHandler.mainQueue.addIdleHandler(StopIdleHandler())
        LaunchTimeTracker.reportLaunchTime()
        AttributionManager.instance?.setEnabled(false)
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }
}

/*
 * A WorkManager job that sends one "nova_app_installed" event through Tracker, built from values
 * in its input data, and always returns success.
 */
package com.renteto.ads.attribution.core

import Z9.EventTiming
import Z9.TrackingEvent
import android.content.Context
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters
import fa.Tracker

class TrackingWorker(
    context: Context,
    params: WorkerParameters
) : Worker(context, params) {

    override fun doWork(): Result {
        val appId = inputData.getString("app_id") ?: ""
        val adUnitId = inputData.getString("ad_unit_id") ?: ""
        val adToken = inputData.getString("ad_token") ?: ""
        // Timestamps are read from the raw map, so a value stored as any type other than Long
        // falls back to the default. If "created_at" is absent, tsStart is 0 and durationMs
        // becomes the whole current epoch time.
        val tsStart = inputData.keyValueMap["created_at"] as? Long ?: 0L
        val tsEnd = inputData.keyValueMap["ts"] as? Long ?: System.currentTimeMillis()

        Tracker.track(
            TrackingEvent(
                event = "nova_app_installed",
                media = "realtime",
                adUnit = adUnitId,
                token = adToken,
                durationMs = System.currentTimeMillis() - tsStart,
                timimg = EventTiming(appId, tsEnd, tsEnd)
            )
        )
        return Result.success()
    }
}

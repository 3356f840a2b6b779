/*
 * WorkManager job that reads ad fields from its input data, builds a realtime AdEvent2 carrying
 * the time since creation, and sends it through AdEventClient, returning success after the send.
 */
package com.renteto.ad.nb.attribution.core

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.attribution2.AdEventClient
import attributiondata.AdEvent2
import attributiondata.AppInstallInfo

internal class TrackingWorker(context: Context, params: WorkerParameters) :
    Worker(context, params) {

    override fun doWork(): Result {
        val app_id = inputData.getString("app_id") ?: ""
        val ad_unit_id = inputData.getString("ad_unit_id") ?: ""
        val ad_token = inputData.getString("ad_token") ?: ""
        // A missing created_at defaults to 0, which makes the elapsed value equal to the current
        // epoch time.
        val created_at = inputData.getLong("created_at", 0L)
        // A missing ts falls back to now and fills both AppInstallInfo time fields.
        val ts = inputData.getLong("ts", System.currentTimeMillis())

        val appInstallInfo = AppInstallInfo(app_id, ts, ts)
        // Elapsed value is now minus created_at; an event created 1500 ms ago gives 1500.
        val adEvent = AdEvent2("realtime", ad_unit_id, ad_token, System.currentTimeMillis() - created_at, appInstallInfo, 1)
        AdEventClient.sendAdEvent(adEvent)
        return Result.success()
    }
}

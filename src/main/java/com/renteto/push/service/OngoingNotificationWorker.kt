package com.renteto.push.service

import android.app.Notification
import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.notification.OngoingNewsListener
import com.renteto.api.doc.NewsModuleListApi

/**
 * Fetches the next page of top headlines for the ongoing news notification; the listener builds
 * the notification from the first item and starts [OngoingNotificationService] with it.
 */
class OngoingNotificationWorker(val appContext: Context, params: WorkerParameters) :
    Worker(appContext, params) {

    override fun doWork(): Result {
        val start = inputData.getInt("cstart", 0)
        NewsModuleListApi(MODULE_ID, OngoingNewsListener(start, this), null, null)
            .addParam("cstart", start.toString())
            .addParam("cend", (start + PAGE_SIZE).toString())
            .dispatch()
        return Result.success()
    }

    companion object {
        private const val MODULE_ID = "nonlocal_topheadline"
        private const val PAGE_SIZE = 10

        /** The ongoing notification last built; the service posts it when it starts. */
        @JvmStatic
        var notification: Notification? = null
    }
}

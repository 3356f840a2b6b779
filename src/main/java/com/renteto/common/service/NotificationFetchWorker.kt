package com.renteto.common.service

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.renteto.api.push.FetchNotificationApi
import com.renteto.feature.push.PushUtil

/**
 * The periodic pull NotificationScheduler schedules as "fetch_notification": asks the server for
 * the notification to show now and shows it; a failed call is tried again later.
 */
open class NotificationFetchWorker(context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    protected open val weather: Boolean = false

    override fun doWork(): Result {
        val api = FetchNotificationApi(null, weather)
        api.isSyncCall = true
        api.dispatch()
        if (!api.isSuccessful) {
            return Result.retry()
        }
        api.pushData?.let { PushUtil.showNotification(applicationContext, it) }
        return Result.success()
    }
}

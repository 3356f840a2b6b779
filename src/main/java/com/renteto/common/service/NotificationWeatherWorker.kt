package com.renteto.common.service

import android.content.Context
import androidx.work.WorkerParameters

/** The daily pull of the weather notification ("fetch_weather", at the configured hour). */
class NotificationWeatherWorker(context: Context, workerParams: WorkerParameters) :
    NotificationFetchWorker(context, workerParams) {

    override val weather: Boolean = true
}

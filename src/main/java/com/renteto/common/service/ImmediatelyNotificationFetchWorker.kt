package com.renteto.common.service

import android.content.Context
import androidx.work.WorkerParameters

/** The same pull as NotificationFetchWorker, run once as soon as the user unlocks the screen. */
class ImmediatelyNotificationFetchWorker(context: Context, workerParams: WorkerParameters) :
    NotificationFetchWorker(context, workerParams)

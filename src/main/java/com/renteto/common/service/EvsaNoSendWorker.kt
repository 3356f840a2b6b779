package com.renteto.common.service

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.evsano.ActionRunnable
import app.evsano.OfflineLogger
import app.logging.TaskScheduler

/**
 * The periodic "send_log" work LogSendTask schedules (it runs only with a network): lets the
 * offline event log upload its files and flushes it, so the files written meanwhile are sent.
 */
class EvsaNoSendWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    override fun doWork(): Result {
        val logger = OfflineLogger.getInstance()
        logger.uploadEnabled.set(true)
        TaskScheduler.postToMainThread(ActionRunnable(logger, 0))
        return Result.success()
    }
}

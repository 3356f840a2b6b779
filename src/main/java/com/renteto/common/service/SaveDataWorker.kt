package com.renteto.common.service

import android.content.Context
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import appcontext.AppContextHolder
import com.renteto.data.GlobalDataCache

/** Writes the cached best news and received pushes to their files when the app is left. */
class SaveDataWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    override fun doWork(): Result {
        saveNow()
        return Result.success()
    }

    companion object {
        @JvmStatic
        fun saveNow() {
            val cache = GlobalDataCache.getInstance()
            cache.saveBestNewsToFile()
            cache.savePushDataListToFile()
        }

        @JvmStatic
        fun enqueue() {
            val context = AppContextHolder.getAppCtx() ?: return
            WorkManager.getInstance(context).enqueue(OneTimeWorkRequest.from(SaveDataWorker::class.java))
        }
    }
}

/*
 * Binds MediaPreloadWorker to the shared cache and the device-dependent preload size from
 * VideoCacheManager, and enqueues preload jobs.
 */
package com.renteto.feature.video.cache

import android.content.Context
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.renteto.ParticleApplication

class VideoPreloadWorker(
    context: Context,
    workerParams: WorkerParameters
    ) : MediaPreloadWorker(context, workerParams, VideoCacheManager.getSimpleCache(), VideoCacheManager.getCacheSize()) {

    companion object {
        fun startVideoPreloadJob(url: String) {
            if (url.isNotEmpty()) {
                val videoPreloadWorkRequestBuilder = OneTimeWorkRequestBuilder<VideoPreloadWorker>()
                val input = Data.Builder().putString("url", url).build()
                videoPreloadWorkRequestBuilder.setInputData(input)
                val workRequest = videoPreloadWorkRequestBuilder.build()
                val context: Context = ParticleApplication.getApplication()
                // Every preload uses the unique name preload_video with KEEP, so a request made
                // while one is still pending or running is dropped rather than queued.
                WorkManager.getInstance(context).enqueueUniqueWork("preload_video", ExistingWorkPolicy.KEEP, workRequest)
            }
        }
    }
}

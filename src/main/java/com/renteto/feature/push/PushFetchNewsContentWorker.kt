/*
 * A WorkManager worker that reads "push_id", "doc_id" and "is_full_article" from its input data
 * and calls PushUtil.fetchNewsContent. It always reports success, so WorkManager never retries it.
 */
package com.renteto.feature.push

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters

class PushFetchNewsContentWorker(context: Context, workerParams: WorkerParameters): Worker(context, workerParams) {
    override fun doWork(): Result {
        val pushId: String? = inputData.getString("push_id")
        val docId: String? = inputData.getString("doc_id")
        // Defaults to false when the key is absent.
        val isFullArticle: Boolean = inputData.getBoolean("is_full_article", false)
        PushUtil.fetchNewsContent(pushId, docId, isFullArticle, null)
        return Result.success()
    }
}

/*
 * Starts the ongoing news notification once a news-list request finishes. When the call succeeded
 * and returned at least one document, it puts the list, a reset index and the request id into
 * OngoingNotificationHelper, stores the id in preferences, caches the first document to a file,
 * builds that document's notification, hands it to OngoingNotificationWorker and then starts the
 * foreground service.
 */
package app.notification

import android.content.Intent
import app.common.ui.StoragePaths
import app.jsbridge.FileCacheAndLocationHandler
import events.EventLogger
import app.util.PreferenceStore
import com.renteto.api.BaseAPI
import com.renteto.api.BaseAPIListener
import com.renteto.api.doc.NewsModuleListApi
import com.renteto.push.service.OngoingNotificationService
import com.renteto.push.service.OngoingNotificationWorker

class OngoingNewsListener(
    val requestId: Int,
    val worker: OngoingNotificationWorker
) : BaseAPIListener {

    override fun onAllFinish(api: BaseAPI) {
        if (api.isSuccessful && api is NewsModuleListApi) {
            val documents = api.mCard?.documents
            if (documents == null || documents.isEmpty()) {
                return
            }

            OngoingNotificationHelper.newsList = documents
            OngoingNotificationHelper.currentIndex = 0
            // requestId becomes the offset that showNext adds the list size to when it asks for
            // the page after the last item.
            OngoingNotificationHelper.baseIndex = requestId

            // showNext reads this value back, with a default of 0, when it has no list to rotate.
            PreferenceStore.putInt(requestId, "news_current_start")

            val firstNews = api.mCard?.documents?.get(0) ?: return
            FileCacheAndLocationHandler.writeToFile(
                firstNews,
                StoragePaths.getFilesPath() + "/cached_first_news_ongoing_push"
            )

            val notification = OngoingNotificationHelper.buildNotification(firstNews)
            // This is assigned before the null check, so a failed build also clears any
            // notification left from an earlier list.
            OngoingNotificationWorker.notification = notification
            if (notification == null) {
                return
            }
            val context = worker.appContext
            val intent = Intent(context, OngoingNotificationService::class.java)
            try {
                EventLogger.logMessage("OngoingNotificationService start from worker")
                context.startForegroundService(intent)
            } catch (e: Exception) {
            }
        }
    }
}

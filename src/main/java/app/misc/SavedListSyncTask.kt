/*
 * For task type 0, this Runnable pulls the user's saved list from the server page by page and
 * mirrors it into ChannelSyncManager. Any other type only prefetches an app-open ad. Each page is
 * requested from the timestamp kept in the "sync_record_file" preferences. The response timestamp
 * is written back before the items are handled, so the next pass asks for the following page.
 * Items with a deleteTime go to syncNews and the rest go to addNews.
 */
package app.misc

import app.util.SpUtils
import com.google.android.gms.common.util.CollectionUtils
import com.renteto.ParticleApplication
import com.renteto.api.newslist.GetSavedListApi
import com.renteto.data.FavoriteNews
import melritro.ChannelSyncManager
import java.util.LinkedList

class SavedListSyncTask(private val syncTaskType: Int) : Runnable {

    override fun run() {
        when (syncTaskType) {
            TASK_TYPE_SAVED_SYNC -> {
                // Loops until the request throws, the result is missing or unsuccessful, or a page
                // comes back empty.
                while (true) {
                    val getSavedListApi = GetSavedListApi(null)

                    val lastTimeStamp = SpUtils.getInstanceWithAppContext("sync_record_file")
                        .getLong(0, "sync_last_time_stamp_1")

                    getSavedListApi.setQueryParameters(
                        lastTimeStamp,
                        100,
                        "news",
                        false
                    )

                    try {
                        getSavedListApi.executeWithSynchronized()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        break
                    }

                    val result = getSavedListApi.apiResult
                    if (result == null || !result.isSuccessful) break

                    val responseTimeStamp = getSavedListApi.resultTimeStamp
                    SpUtils.getInstanceWithAppContext("sync_record_file")
                        .putLong(responseTimeStamp, "sync_last_time_stamp_1")

                    val resultList = getSavedListApi.resultList
                    if (CollectionUtils.isEmpty(resultList)) break

                    val doubleAddList = LinkedList<FavoriteNews>()

                    for (news in resultList!!) {
                        if (news!!.deleteTime != null) {
                            ChannelSyncManager.syncNews(news)
                        } else {
                            doubleAddList.add(news)
                        }
                    }

                    // A page holding only deleted items skips the add step and moves on to the
                    // next page.
                    if (doubleAddList.size < 1) continue

                    doubleAddList.forEach { ChannelSyncManager.addNews(it) }
                }

            }
            else -> {
                ParticleApplication.instance.prefetchGoogleAppOpenAd()
            }
        }
    }

    companion object {
        private const val TASK_TYPE_SAVED_SYNC = 0
    }
}

/*
 * Loads cached news lists off the main thread and hands them to a callback on the main thread.
 * Each function starts a coroutine on AppDispatchers.io. If the in-memory list in GlobalDataCache
 * is null or empty, it restores that list from file. It then switches to AppDispatchers.main and
 * passes the cache's current list to postExecution. The popular-list path also copies the cache's
 * downgrade action onto early entries when it equals "cache", and fills in missing parsed
 * summaries before delivery.
 */
package com.renteto.feature.newslist.util

import dispatchers.AppDispatchers
import app.util.TextFormatUtils
import com.renteto.data.GlobalDataCache
import com.renteto.data.News
import java.util.LinkedList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object DataSourceKotlinHelper {
    fun readCachedFollowingNewsList(postExecution: (LinkedList<News>) -> Boolean) {
        val scope = CoroutineScope(AppDispatchers.io)
        scope.launch {
            val cache = GlobalDataCache.getInstance()
            if (cache.mFollowingNewsList == null || cache.mFollowingNewsList.isEmpty()) {
                cache.restoreFollowingNewsFromFile()
            }
            withContext(AppDispatchers.main) {
                // The Boolean returned by postExecution is not used here.
                postExecution(cache.mFollowingNewsList)
            }
        }
    }

    fun readCachedPopularNewsList(htmlClz: Class<*>, postExecution: (LinkedList<News>) -> Boolean) {
        val scope = CoroutineScope(AppDispatchers.io)

        scope.launch {
            val cache = GlobalDataCache.getInstance()
            val bestNewsList = cache.getBestNewsList()
            if (bestNewsList == null || bestNewsList.isEmpty()) {
                cache.restoreBestNewsFromFile()
            }
            val restoredNewsList = cache.getBestNewsList()
            if (restoredNewsList != null) {
                try {
                    var counter = 0
                    for (news in restoredNewsList) {
                        // counter only grows for NEWS entries, so other content types placed
                        // before the tenth NEWS entry are tagged as well; for example [NEWS,
                        // other, NEWS] tags all three and counter ends at 2.
                        if (counter < 10 && "cache" == cache.lastDowngradeAction) {
                            news.downgradeAction = cache.lastDowngradeAction
                            if (news.contentType == News.ContentType.NEWS) {
                                counter++
                            }
                        }
                        // Entries that already hold a non-empty parseSummary keep it, so repeated
                        // reads do not re-linkify the summary.
                        if (news.parseSummary == null || news.parseSummary
                                .length == 0
                        ) {
                            news.parseSummary =
                                TextFormatUtils.linkifyHtml(
                                    htmlClz,
                                    news.summary
                                )
                        }
                    }
                } catch (e: Throwable) {
                    // Any failure while adjusting entries clears the cache's news list instead of
                    // delivering partly processed entries.
                    e.printStackTrace()
                    cache.clearNewsList()
                }
            }
            withContext(AppDispatchers.main) {
                // This reads bestNewsList again instead of the local restoredNewsList, so the
                // callback sees the state after any clearing done in the catch.
                postExecution(cache.bestNewsList)
            }
        }
    }
}

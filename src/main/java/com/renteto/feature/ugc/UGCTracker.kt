/*
 * Reports reading events for a user-generated post page by observing that page's lifecycle.
 * PageViewTracker logs an enter event on ON_CREATE and adds up visible time between ON_RESUME and
 * ON_PAUSE. On ON_STOP or onBackPressed it logs a click-social event with the elapsed seconds and
 * then clears its counters. articleParams and source_page must be set before the first event,
 * because the shared parameter object is built from them once and then cached. news is read each
 * time the enter event fires.
 */
package com.renteto.feature.ugc

import app.analytics3.EventRouter
import app.analytics3.TrackingEvent2
import android.text.TextUtils
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.google.gson.JsonObject
import com.renteto.common.trackevent.bean.ArticleParams
import com.renteto.data.News
import com.renteto.feature.newsdetail.bean.NewsDetailParams
import com.renteto.infra.ui.AppSessionTracker
import events.EventLogger

object UGCTracker {

    class PageViewTracker : LifecycleEventObserver {

        private var readTime: Long = 0L
        private var readStart: Long = 0L
        lateinit var articleParams: ArticleParams
        /**
         * Built on first read and then cached. While articleParams is unset the value stays null
         * and is tried again on the next read. Once it is built, later changes to articleParams or
         * source_page are not picked up.
         */
        private var commonParams: JsonObject? = null
            get() {
                if (null == field) {
                    field = buildCommonParams()
                }
                return field
            }
        var news: News? = null
        var source_page: String? = null

        private fun buildCommonParams(): JsonObject? {
            // Returning null here, instead of touching the uninitialized lateinit, turns every
            // report into a no-op until articleParams is assigned.
            if (!this::articleParams.isInitialized) return null
            return JsonObject().apply {
                addProperty("docid", articleParams.docid)
                addProperty("viewType", articleParams.viewType)
                addProperty("meta", articleParams.meta)
                addProperty("ctype", articleParams.ctype)
                if (!TextUtils.isEmpty(articleParams.ctx)) {
                    addProperty("ctx", articleParams.ctx)
                }
                addProperty("srcChannelId", articleParams.channelId)
                addProperty("srcChannelName", articleParams.channelName)
                addProperty("Source Page", source_page)
                addProperty("image_style", articleParams.imageStyle)
                addProperty("post_source", articleParams.postSource)
            }
        }

        private fun reportClickSocial(reason: String) {
            val commonParams = commonParams
            if (commonParams != null) {
                // Logs only when some time was recorded, but the counters reset either way. After
                // a back press, the later ON_PAUSE and ON_STOP find both counters at zero, so
                // nothing is logged twice.
                if (readTime > 0 || readStart > 0) {
                    // Adds the live span if the page is still resumed: readTime 3000 plus 2500 ms
                    // since readStart gives 5500, logged as timeElapsed 5 because integer division
                    // drops the remainder.
                    val duration = readTime + if (readStart > 0) {
                        System.currentTimeMillis() - readStart
                    } else {
                        0
                    }
                    // deepCopy keeps reason and timeElapsed off the cached object, which every
                    // later event reuses.
                    EventRouter.logEventWithDefaults(TrackingEvent2.CLICK_SOCIAL, commonParams.deepCopy().apply {
                        addProperty("reason", reason)
                        addProperty("timeElapsed", duration / 1000)
                    }, 4)
                }
                readTime = 0L
                readStart = 0L
            }
        }

        private fun reportEnterSocial() {
            val commonParams = commonParams
            if (commonParams != null) {
                EventRouter.logEventWithDefaults(TrackingEvent2.ENTER_SOCIAL, commonParams.deepCopy(), 4)

                // commonParams being non-null means articleParams was initialized, so reading its
                // channel fields here cannot throw.
                if (news != null) {
                    val params = NewsDetailParams()
                    params.newsData = news
                    params.channelId = articleParams.channelId
                    params.channelName = articleParams.channelName
                    params.sourcePage = source_page
                    EventLogger.logArticlePageDetail(params, null, false)
                }
            }
        }

        fun onBackPressed() {
            reportClickSocial("goBack")
        }

        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            when (event) {
                Lifecycle.Event.ON_CREATE -> {
                    reportEnterSocial()
                }

                Lifecycle.Event.ON_RESUME -> {
                    readStart = System.currentTimeMillis()
                }

                Lifecycle.Event.ON_PAUSE -> {
                    if (readStart > 0) {
                        // Folds the visible span into readTime; setting readStart to 0 marks the
                        // page as not visible, so a repeated pause adds nothing.
                        readTime += System.currentTimeMillis() - readStart
                        readStart = 0
                    }
                }

                Lifecycle.Event.ON_STOP -> {
                    // The reason is "other" while the app session still counts as foreground, and
                    // "gotoBackground" otherwise.
                    reportClickSocial(if (AppSessionTracker.InstanceHolder.instance.foreground) "other" else "gotoBackground")
                }

                else -> {}
            }
        }
    }

}

/*
 * Shows a list of videos related to an article and reports how long that list was on screen.
 * fetchD2VideoApi loads the items for a document id and hides the list when none come back. Taps
 * log a module click and open the tapped item. Scroll callbacks start and stop a timer held in
 * mStartCheckTime, where 0 means not running, and add each stretch to mCheckDuration. Both
 * logCheck overloads close the timer and send one CHANGE_CHANNEL event built from the adapter's
 * first shown items. initLayout must run before any other method, because the view fields are
 * lateinit and throw until it sets them.
 */
package com.renteto.feature.newsdetail.helper

import app.analytics3.TrackingEvent2
import android.app.Activity
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.common.util.CollectionUtils
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.renteto.R
import com.renteto.api.BaseAPI
import com.renteto.api.EasyListener
import com.renteto.api.doc.GetRelatedVideoApi
import com.renteto.data.News
import com.renteto.feature.newsdetail.widget.nestedscroll.NestedScrollContainer
import com.renteto.feature.newslist.cardWidgets.videomodule.OnVideoModuleItemClickListener
import com.renteto.feature.newslist.cardWidgets.videomodule.adapter.VideoModuleAdapter
import ads.events.FeedEventLogger
import ads.events.EventReporterBase.addStringProperty
import app.logging.TaskScheduler
import app.news.routing.NewsIntents
import app.source.SourcePage

class NewsDetailDoc2VideoHelper(
    val root: ViewGroup,
    val fragment: Fragment,
    val activity: Activity,
) {
    /**
     * Milliseconds the module has spent on screen, summed over every visible stretch. It is never
     * reset here, so each report carries the running total.
     */
    private var mCheckDuration: Long = 0
    private var mStartCheckTime: Long = 0
    /**
     * Set only by the container-checked logCheck, which returns at once afterwards, so that
     * overload reports at most once per instance.
     */
    private var mShowD2vLogged = false

    private lateinit var videoListLayout: ViewGroup
    private lateinit var videoListRv: RecyclerView
    private lateinit var videoListAdapter: VideoModuleAdapter

    fun initLayout() {
        videoListLayout = root.findViewById(R.id.d2v_video_list_layout)
        videoListRv = root.findViewById(R.id.d2v_video_list_rv)
        videoListAdapter = VideoModuleAdapter(activity, videoListLayout, false)
        videoListRv.adapter = videoListAdapter
    }

    /**
     * Both callbacks log the click even for a null item, but open a screen only for a non-null
     * one, tagging it with ARTICLE_D2V as the action source.
     */
    private val clickVideoItemListener: OnVideoModuleItemClickListener = object : OnVideoModuleItemClickListener {
        override fun onClickVideo(item: News?, position: Int) {
            logModuleClick(item, position)
            item?.let {
                NewsIntents.startNewsIntent(activity, item, null, Bundle().apply { putSerializable("action_source", SourcePage.ARTICLE_D2V) })
            }
        }

        override fun onClickShortPost(item: News?, position: Int) {
            logModuleClick(item, position)
            item?.let {
                NewsIntents.startNewsIntent(activity, item, null, Bundle().apply { putSerializable("action_source", SourcePage.ARTICLE_D2V) })
            }
        }

        private fun logModuleClick(news: News?, position: Int) {
            FeedEventLogger.logNewsModuleClick(news, null, null, null, position)
        }
    }

    fun fetchD2VideoApi(docId: String) {
        GetRelatedVideoApi(
            docId,
            object : EasyListener() {
                override fun onAllFinish(task: BaseAPI) {
                    // The response can arrive after the screen has closed or the fragment has been
                    // removed, so the view is not touched in that case.
                    if (activity.isFinishing || activity.isDestroyed || !fragment.isAdded) return
                    val relatedVideos = (task as GetRelatedVideoApi).relatedVideos
                    if (relatedVideos == null || CollectionUtils.isEmpty(relatedVideos.relatedDocs)) {
                        videoListLayout.visibility = View.GONE
                        return
                    }
                    videoListLayout.visibility = View.VISIBLE
                    videoListAdapter.update(relatedVideos.relatedDocs, null, clickVideoItemListener)
                }
            }
        ).dispatch()
    }

    // Starts timing once at least half of the video module is on screen; accumulates the time when it scrolls out.
    fun addCheckDurationIfViewVisible(container: NestedScrollContainer) {
        val visibleRect = Rect()
        container.getHitRect(visibleRect)
        // getLocalVisibleRect fills the rect with the part of root that is on screen and returns
        // false when none of it is, which stops the timer.
        if (root.getLocalVisibleRect(visibleRect)) {
            // Timing starts only when the visible height reaches half the module height, and
            // a running timer is not restarted. For example, with a 400px module, timing starts
            // once the visible height is 200 or more.
            if (visibleRect.height() >= root.height / 2 && mStartCheckTime == 0L) {
                mStartCheckTime = System.currentTimeMillis()
            }
        } else {
            // A running timer adds its elapsed time and then resets. For example, a start at 1000
            // and a scroll-out at 4500 add 3500 ms.
            if (mStartCheckTime > 0) {
                mCheckDuration += System.currentTimeMillis() - mStartCheckTime
            }
            mStartCheckTime = 0
        }
    }

    /**
     * Reports only when a timer was running. A module that never reached half visibility therefore
     * sends nothing from this overload.
     */
    fun logCheck(reason: String) {
        if (mStartCheckTime > 0) {
            mCheckDuration += System.currentTimeMillis() - mStartCheckTime
            reportChangeChannel(reason)
        }
        mStartCheckTime = 0
    }

    /**
     * Reports when any part of root is visible at call time, with no half-height rule. It sends
     * even when no timer was running, using the duration gathered so far.
     */
    fun logCheck(reason: String, container: NestedScrollContainer) {
        if (mShowD2vLogged) return

        val visibleRect = Rect()
        container.getHitRect(visibleRect)
        if (root.getLocalVisibleRect(visibleRect)) {
            mShowD2vLogged = true
            if (mStartCheckTime > 0) {
                mCheckDuration += System.currentTimeMillis() - mStartCheckTime
            }
            mStartCheckTime = 0
            reportChangeChannel(reason)
        }
    }

    // Reports the first shown videos with their view time and engagement counts.
    private fun reportChangeChannel(reason: String) {
        val firstShowData = videoListAdapter.firstShowData
        // The adapter's first shown items drive the whole payload, and with none nothing is sent.
        if (CollectionUtils.isEmpty(firstShowData)) return

        val data = JsonObject().apply {
            val checkedList = JsonArray()
            val checkedItem = JsonObject().apply {
                addStringProperty(this, "meta", firstShowData[0].log_meta)
                val docIds = JsonArray()
                firstShowData.forEach {
                    docIds.add(it.docid)
                }
                add("docIds", docIds)
            }
            checkedList.add(checkedItem)

            // Every item gets the same total duration. For example, two items shown for 3500 ms
            // give [{a:3500},{b:3500}].
            val showTimeList = JsonArray()
            firstShowData.forEach {
                val showTimeItem = JsonObject().apply {
                    addProperty(it.docid, mCheckDuration)
                }
                showTimeList.add(showTimeItem)
            }

            add("checkedView", checkedList)
            add("showTime", showTimeList)
            addStringProperty(this, "reason", reason)

            // Count objects are keyed by each item's docId, one entry per item. A repeated id
            // keeps the last value.
            val commentCounts = JsonObject().apply {
                firstShowData.forEach {
                    addProperty(it.docId, it.commentCount)
                }
            }

            val thumbUpCounts = JsonObject().apply {
                firstShowData.forEach {
                    addProperty(it.docId, it.up)
                }
            }

            val thumbDownCounts = JsonObject().apply {
                firstShowData.forEach {
                    addProperty(it.docId, it.down)
                }
            }
            add("commentCounts", commentCounts)
            add("thumbUpCounts", thumbUpCounts)
            add("thumbDownCounts", thumbDownCounts)
        }
        TaskScheduler.scheduleEvent(TrackingEvent2.CHANGE_CHANNEL, data)
    }
}

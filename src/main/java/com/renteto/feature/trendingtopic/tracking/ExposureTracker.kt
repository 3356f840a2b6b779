/*
 * Measures how long each registered item stays visible and sends the results in batches through
 * FeedEventLogger. Views are linked to their item data in addItemView. VisibilityTracker2 then
 * calls the listener: onViewVisible records a start time and a zero placeholder for the item, and
 * onVisibilityChanged passes measured times to saveCheckedView. A batch is sent when more than
 * pageItemSize items have been collected, on ON_PAUSE, on destroy, or when reportCheckView is
 * called directly. A batch that yields at least one entity clears both the collected times and the
 * start times.
 */
package com.renteto.feature.trendingtopic.tracking

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewParent

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.google.android.gms.common.util.CollectionUtils

import app.visibility.VisibilityTracker2

import java.util.WeakHashMap

import ads.events.FeedEventLogger

import app.feed.tracking.CheckViewPayload
import app.feed.tracking.ReportEntity

class ExposureTracker(
    var context: Context,
    var lifecycle: Lifecycle,
    var pageItemSize: Int = 5,
    private val entityBuilder: (Any?) -> ReportEntity?,
) : LifecycleObserver {

    /**
     * Weak keys let detached views be garbage-collected, and the value is the item data used as
     * the reporting key, so two views bound to equal data count as one item.
     */
    private val mViewPositionMap = WeakHashMap<View, Any>()
    /**
     * Maps item data to visible milliseconds; a value of 0 means the item was seen but has no
     * measured time yet, so reportCheckView falls back to the start time.
     */
    private val mCheckedViewMap = HashMap<Any, Long>()
    private val mViewStartTimeMap = HashMap<View, Long>()

    private val mExposureTracker = VisibilityTracker2(context as Activity?, null)
    private val mVisibleListener: VisibilityTracker2.VisibilityListener = object : VisibilityTracker2.VisibilityListener {
        override fun onViewVisible(v: View) {
            val target = mViewPositionMap[v]
            target?.let {
                // A placeholder is inserted only when absent, so an already measured time is not
                // reset to 0.
                if (!mCheckedViewMap.containsKey(target)) {
                    mCheckedViewMap[target] = 0L
                }
                mViewStartTimeMap[v] = System.currentTimeMillis()
            }
        }

        override fun onVisibilityChanged(visibleTimeMap: Map<View, Long>?) {
            saveCheckedView(visibleTimeMap)
        }
    }

    var exposureReason: String? = null
    var channelId: String? = null
    var channelName: String? = null
    var pageName: String? = null
    var actionSrc: String? = null

    init {
        mExposureTracker.listener = mVisibleListener
        // Clamped to 3..15: for example, 2 becomes 3 and 20 becomes 15, so a batch is sent once 4
        // to 16 items are collected.
        if (pageItemSize < 3) {
            pageItemSize = 3
        }
        if (pageItemSize > 15) {
            pageItemSize = 15
        }
        // Registration is what lets onPause flush pending exposures when the page pauses.
        lifecycle.addObserver(this)
    }

    fun addItemView(view: View, itemData: Any) {
        mViewPositionMap[view] = itemData
        // Uses an 80 percent visibility threshold unless the three-argument overload is used.
        mExposureTracker.track(view, 80)
    }

    fun addItemView(view: View, itemData: Any, percentage: Int) {
        mViewPositionMap[view] = itemData
        mExposureTracker.track(view, percentage)
    }

    fun setParent(parent: ViewParent?, percentage: Int) {
        mExposureTracker.scrollParent = parent
        mExposureTracker.visibleThresholdPercent = percentage
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun onPause() {
        reportCheckView()
    }

    private fun saveCheckedView(viewTimeMap: Map<View, Long>?) {
        viewTimeMap ?: return
        for (view in viewTimeMap.keys) {
            val target = mViewPositionMap[view]
            if (target != null) {
                val time = viewTimeMap[view]
                // The latest reported time replaces any earlier one, and a null time is stored as
                // 0, which later triggers the start-time fallback.
                if (mCheckedViewMap.containsKey(target)) {
                    mCheckedViewMap[target] = time ?: 0
                } else {
                    mCheckedViewMap[target] = time ?: 0
                }
            }
        }
        // With pageItemSize 5, the sixth distinct item triggers a report.
        if (mCheckedViewMap.size > pageItemSize) {
            reportCheckView()
        }
    }

    fun destroy() {
        reportCheckView()
        mExposureTracker.stop()
    }

    fun reportCheckView(reason: String? = null) {
        val checkViewPayload = CheckViewPayload()
        // Nothing is sent, and nothing is cleared, when no item has been seen.
        if (mCheckedViewMap.size < 1) {
            return
        }
        val targetKeys = mCheckedViewMap.keys
        for (targetTemp in targetKeys) {
            val reportEntity = entityBuilder(targetTemp)
            reportEntity?.let {
                var duration = mCheckedViewMap[targetTemp] ?: 0L
                if (duration < 1L) {
                    // No visible time reported yet: measure from when the view became visible
                    val viewKeys = mViewStartTimeMap.keys
                    // Finds a view that has a start time and is mapped to this item; the first
                    // match wins. If none matches, duration keeps its stored value.
                    outer@ for (viewTemp in viewKeys) {
                        val posKeys = mViewPositionMap.keys
                        for (posTemp in posKeys) {
                            if (viewTemp == posTemp
                                && targetTemp == mViewPositionMap[posTemp]
                            ) {
                                val currentTime = System.currentTimeMillis()
                                val startTime = mViewStartTimeMap[viewTemp]
                                // For example, a start of 10,000 and a current time of 12,500 give
                                // 2,500 ms.
                                duration = currentTime - startTime!!
                                break@outer
                            }
                        }
                    }
                }
                reportEntity.setDurationMs(duration)
                reportEntity.setPageId(pageName)
                checkViewPayload.getEntities().add(reportEntity)
            }
        }
        // If entityBuilder returned null for every item, the maps are left intact for a later
        // attempt.
        if (CollectionUtils.isEmpty(checkViewPayload.getEntities())) {
            return
        }
        checkViewPayload.setSrcChannelId(channelId)
        checkViewPayload.setSrcChannelName(channelName)
        // An empty or null argument falls back to exposureReason, and then to "scroll".
        checkViewPayload.setReason(if (TextUtils.isEmpty(reason)) (exposureReason ?: "scroll") else reason)
        FeedEventLogger.sendCheckedView(checkViewPayload)
        // After clearing, items still on screen are tracked again only once onViewVisible fires
        // for them.
        mViewStartTimeMap.clear()
        mCheckedViewMap.clear()
    }
}

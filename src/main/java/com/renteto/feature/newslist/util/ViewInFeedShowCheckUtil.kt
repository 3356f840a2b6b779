/*
 * Fires a one-time callback when a bound view first becomes fully visible. bindView stores a
 * dataId mapped to its view and callback. It drops any other id bound to the same view and ignores
 * a second bind for an id already present. A detach listener removes the entry if that id still
 * points at the view. checkViewShow runs the callback at exactly full visibility and removes that
 * entry, and it also drops entries whose view is GONE.
 */
package com.renteto.feature.newslist.util

import android.graphics.Rect
import android.view.View

object ViewInFeedShowCheckUtil {

    /**
     * bind的view列表
     */
    private val bindViews = mutableMapOf<String, Pair<View, (View) -> Unit>>()

    /**
     * 1. 对bindViews中包含的实体view的可见比例判断，若满足条件回调。
     *      完全可见时调用回调
     * 2. 无需关注bind解绑，(view被隐藏，判定结束，data判定自动清除)
     */
    @JvmStatic
    fun checkViewShow() {
        val iterator = bindViews.iterator()
        // Removals go through the iterator, so entries can be dropped while the map is being
        // walked.
        while (iterator.hasNext()) {
            val entry = iterator.next()
            val bindViewDataId = entry.key
            val item = entry.value
            val view = item.first
            val isFullyVisibleCallback = item.second

            val viewPercent = getViewVisiblePercent(view)
            if (viewPercent == 1f) {
                isFullyVisibleCallback(view)
                // The entry is removed right after the callback, so each binding fires at most
                // once.
                iterator.remove()
            }
            else {
                //view被隐藏，判定结束
                if (view.visibility == View.GONE) {
                    // Views that are partly visible or INVISIBLE stay bound and are checked again
                    // on the next call.
                    iterator.remove()
                }
            }
        }
    }

    private fun getViewVisiblePercent(view: View?): Float {
        // Unattached views and views with zero height count as 0, which also keeps the division
        // from using a zero height.
        if (view == null || !view.isAttachedToWindow) {
            return 0f
        }
        val viewTotalHeight = view.height.toFloat()
        if (viewTotalHeight <= 0f) {
            return 0f
        }
        val rect = Rect()
        if (!view.getLocalVisibleRect(rect)) {
            return 0f
        }
        val viewVisibleHeight = (rect.bottom - rect.top).toFloat()
        return viewVisibleHeight / viewTotalHeight
    }

    fun bindView(dataId: String, view: View, onFullyVisible: ((View) -> Unit)) {
        // A recycled view rebound to new data drops its old id, so the old callback cannot fire
        // for it.
        bindViews.entries.removeAll { it.key != dataId && it.value.first === view }
        if (!bindViews.containsKey(dataId)) {
            bindViews[dataId] = Pair(view, onFullyVisible)
            view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {}
                override fun onViewDetachedFromWindow(v: View) {
                    v.removeOnAttachStateChangeListener(this)
                    // The identity check stops this older view's detach from removing a later
                    // binding of the same id to a different view.
                    if (bindViews[dataId]?.first === v) {
                        bindViews.remove(dataId)
                    }
                }
            })
        }
    }
}

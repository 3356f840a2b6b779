/*
 * Reports a preference-check log for the bottom bar of a fully visible infeed card while a
 * RecyclerView scrolls. reportCheckViewNew walks the attached children in the scroll direction and
 * picks the first InfeedCardView or InfeedCardView2 whose bottom_bar is fully visible and not yet
 * in sCurrentViews. It then calls that card's reportPreferenceCheckViewLog and records the bar. A
 * recorded bar leaves sCurrentViews when it detaches from its window, or when
 * onChildViewDetachedFromWindow is called for its card. After that it can be reported again.
 * getViewVisiblePercent supplies the fully-visible test.
 */
package com.renteto.feature.newslist.util

import android.annotation.SuppressLint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.renteto.R
import com.renteto.feature.newslist.cardWidgets.InfeedCardView
import com.renteto.feature.newslist.cardWidgets.InfeedCardView2
import com.renteto.feature.newslist.cardWidgets.NewsBaseCardView
import kotlin.math.abs

/**
 * The singleton holds View references in sCurrentViews; entries leave it in
 * onChildViewDetachedFromWindow or when the recorded view detaches from its window.
 */
@SuppressLint("StaticFieldLeak")
object PreferenceCardUtil {
    /**
     * 记录当前上报过的view
     */
    private var sCurrentViews = arrayListOf<View>()

    /**
     * The listener removes itself and the entry on the first detach, so a recycled bar becomes
     * reportable again once it has left the window.
     */
    private fun recordView(view: View) {
        sCurrentViews.add(view)
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}

            override fun onViewDetachedFromWindow(v: View) {
                v.removeOnAttachStateChangeListener(this)
                sCurrentViews.remove(v)
            }
        })
    }

    /**
     * 获取视图在屏幕上可见的比例
     *
     * @param view view
     * @return 0.48，表示可见比例为百分之48
     */
    @JvmStatic
    fun getViewVisiblePercent(view: View?): Float {
        if (view == null) {
            return 0f
        }
        val viewTotalHeight = view.height
        val rect = Rect()
        // A false result means no part of the view is visible, which gives 0. Otherwise rect holds
        // the visible part in the view's own coordinates.
        if (!view.getLocalVisibleRect(rect)) {
            return 0f
        }
        val viewVisibleHeight = rect.bottom - rect.top
        // Example: a 200 px tall view whose visible rect spans top 50 to bottom 200 gives 150 /
        // 200 = 0.75. Callers treat only exactly 1 as fully visible.
        return viewVisibleHeight.toFloat() / viewTotalHeight
    }


    @JvmStatic
    fun onChildViewDetachedFromWindow(child: View?) {
        if (child == null) {
            return
        }
        // Only the two infeed card types have their bottom_bar tracked, so other children are
        // ignored. Clearing the entry here lets the card report again when it is shown later.
        if (child is InfeedCardView || child is InfeedCardView2) {
            val hateView = (child as NewsBaseCardView).findViewById<View>(R.id.bottom_bar)
            if (hateView != null && sCurrentViews.contains(hateView)) {
                sCurrentViews.remove(hateView)
            }
        }
    }

    /**
     * 在可见的子view中找到第一个完全可见且未上报过的infeedCard，上报并记录
     *
     * @param firstVisiblePosition 第一个可见位置
     * @param lastVisiblePosition  最后一个可见位置
     * @param down                 为true时从前往后查找，否则从后往前查找
     */
    @JvmStatic
    fun reportCheckViewNew(
        recyclerView: RecyclerView,
        firstVisiblePosition: Int,
        lastVisiblePosition: Int,
        down: Boolean
    ) {
        // Example: first 3 and last 7 give diff 4 and maxReportCount 5. Nothing is reported while
        // more than 5 bars are recorded; otherwise children at indexes 0 to 4 are scanned. If last
        // is before first, diff is negative and both loops run zero times.
        val diff = lastVisiblePosition - firstVisiblePosition
        val maxReportCount = abs(diff) + 1
        if (sCurrentViews.size <= maxReportCount) {
            if (down) {
                for (i in 0..diff) {
                    // getChildAt takes an index among the currently attached children, not an
                    // adapter position. A missing child is skipped.
                    val child = recyclerView.getChildAt(i) ?: continue
                    if (child is InfeedCardView
                        || child is InfeedCardView2
                    ) {
                        val view = child.findViewById<View>(R.id.bottom_bar) ?: continue
                        //完全可见且view未被上报过才上报
                        if (sCurrentViews.contains(view)
                            || getViewVisiblePercent(view) != 1f
                        ) {
                            continue
                        }
                        if (child is InfeedCardView) {
                            child.reportPreferenceCheckViewLog()
                        } else if (child is InfeedCardView2) {
                            child.reportPreferenceCheckViewLog()
                        }
                        recordView(view)
                        // Stopping here limits each call to one report, for the first eligible
                        // card in scan order.
                        break
                    }
                }
            } else {
                // When down is false, the scan starts at the highest index, so the card nearest
                // the end of the visible range is chosen first.
                for (i in diff downTo 0) {
                    val child = recyclerView.getChildAt(i) ?: continue
                    if (child is InfeedCardView
                        || child is InfeedCardView2
                    ) {
                        val view = child.findViewById<View>(R.id.bottom_bar) ?: continue
                        //完全可见且view未被上报过才上报
                        if (sCurrentViews.contains(view)
                            || getViewVisiblePercent(view) != 1f
                        ) {
                            continue
                        }
                        if (child is InfeedCardView) {
                            child.reportPreferenceCheckViewLog()
                        } else if (child is InfeedCardView2) {
                            child.reportPreferenceCheckViewLog()
                        }
                        recordView(view)
                        break
                    }
                }
            }
        }
    }
}

/*
 * Wraps a ViewPager2 and a TextView child in a frame and shows the selected page as a 1-based
 * "current/total" counter. setAdapter attaches the adapter to the pager, then registers a data
 * observer that refreshes the total and a page callback that refreshes the current index, so both
 * halves of the counter follow the pager. The counter is hidden unless there are at least two
 * items. Touch interception settles scroll conflicts with an enclosing ViewPager2: while a gesture
 * moves along the outer pager's axis and the inner pager can still scroll that way, the outer
 * pager is asked not to intercept.
 */
package com.renteto.feature.video

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.renteto.R
import kotlin.math.sign

class ViewPagerWithNumber : FrameLayout {


    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * Looked up lazily by id, so the layout must already hold these children when either property
     * is first read.
     */
    private val viewPager by lazy { findViewById<ViewPager2>(R.id.view_pager) }
    private val tvNumber by lazy { findViewById<TextView>(R.id.tv_number) }

    private var currentIndex = 0
    private var totalCount = 0
    private var vpAdapter: RecyclerView.Adapter<*>? = null

    /**
     * A swipe selects a page here and goes through setCurrentItem, which is what updates the
     * counter text.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            setCurrentItem(position)
        }
    }

    /**
     * Setting the same adapter again does nothing. A new adapter takes the observer away from the
     * old one, so only the current adapter drives the total, and the count is shown before any
     * change notification arrives.
     */
    fun setAdapter(adapter: RecyclerView.Adapter<*>) {
        if (vpAdapter != adapter) {
            vpAdapter?.unregisterAdapterDataObserver(observer)
            vpAdapter = adapter
            viewPager.adapter = adapter
            updateViews(adapter.itemCount)
            adapter.registerAdapterDataObserver(observer)
            // A single page callback is kept; it is re-registered when the adapter changes so it
            // stays registered only once.
            viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
            viewPager.registerOnPageChangeCallback(pageChangeCallback)
        }
    }

    /**
     * The text is 1-based, so index 2 with 5 items reads "3/5".
     */
    fun setCurrentItem(index: Int) {
        currentIndex = index
        viewPager.setCurrentItem(currentIndex, true)
        tvNumber.text = "${currentIndex + 1}/$totalCount"
    }

    /**
     * Zero or one item hides the counter, while the text is still refreshed.
     */
    private fun updateViews(itemCount: Int) {
        totalCount = itemCount
        tvNumber.text = "${currentIndex + 1}/$totalCount"
        tvNumber.isVisible = totalCount > 1
    }

    /**
     * Only full changes, insertions and removals refresh the total. The other notifications are
     * not overridden, so they leave the count as it was.
     */
    private val observer = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            vpAdapter?.let {
                updateViews(it.itemCount)
            }
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            vpAdapter?.let {
                updateViews(it.itemCount)
            }
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            vpAdapter?.let {
                updateViews(it.itemCount)
            }
        }
    }


    //处理手势冲突
    private var initialX = 0f
    /**
     * The down position, kept so each move can be measured from it.
     */
    private var initialY = 0f
    /**
     * The scaled move distance must exceed this before the gesture direction is judged.
     */
    private var touchSlop = 0
    /**
     * Always returns the default interception result and only adjusts the parent's disallow flag.
     */
    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        handleInterceptTouchEvent(e)
        return super.onInterceptTouchEvent(e)
    }

    private fun handleInterceptTouchEvent(event: MotionEvent) {
        getParentViewPager()?.let { parentViewPager ->
            // 确定ViewPager的方向
            val orientation = parentViewPager.orientation

            // 如果子视图无法滚动，则不处理
            if (canChildScroll(orientation, -1f) || canChildScroll(orientation, 1f)) {
                if (event.action == MotionEvent.ACTION_DOWN) {
                    initialX = event.x
                    initialY = event.y
                    // 子视图处理ACTION_DOWN事件
                    parent.requestDisallowInterceptTouchEvent(true)
                } else if (event.action == MotionEvent.ACTION_MOVE) {
                    val dx = event.x - initialX
                    val dy = event.y - initialY
                    val isVpHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL

                    // 根据主要滑动方向偏向性评估滑动
                    val scaledDx = Math.abs(dx) * if (isVpHorizontal) .5f else 1f
                    val scaledDy = Math.abs(dy) * if (isVpHorizontal) 1f else .5f

                    if (scaledDx > touchSlop || scaledDy > touchSlop) {
                        // True when the main direction is across the outer pager's orientation.
                        if (isVpHorizontal == (scaledDy > scaledDx)) {
                            // 手势与ViewPager的垂直轴对齐 -> 允许拦截
                            parent.requestDisallowInterceptTouchEvent(false)
                        } else {
                            // 手势与ViewPager方向一致 -> 询问子视图
                            // 获取原始滑动方向
                            val dir = if (isVpHorizontal) dx else dy
                            // 用预期的滑动方向询问子视图是否可以滚动
                            if (canChildScroll(orientation, dir)) {
                                // 子视图可以滚动 -> 禁止拦截父级
                                parent.requestDisallowInterceptTouchEvent(true)
                            } else {
                                // 子视图无法滚动 -> 允许父级拦截
                                parent.requestDisallowInterceptTouchEvent(false)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Walks up the ancestors to the nearest ViewPager2 and returns null when no View ancestor is
     * one.
     */
    private fun getParentViewPager(): ViewPager2? {
        var parentView: View? = parent as? View
        while (parentView != null && parentView !is ViewPager2) {
            parentView = parentView.parent as? View
        }
        return parentView as? ViewPager2
    }

    private fun canChildScroll(orientation: Int, delta: Float): Boolean {
        // The sign is negated because a finger moving in the positive direction scrolls content
        // back toward its start. A delta of 0 gives direction 0.
        val direction = -delta.sign.toInt()
        // The pager's first child is the RecyclerView that holds its pages.
        return when (orientation) {
            ViewPager2.ORIENTATION_HORIZONTAL -> viewPager.getChildAt(0).canScrollHorizontally(direction)
            ViewPager2.ORIENTATION_VERTICAL -> viewPager.getChildAt(0).canScrollVertically(direction)
            else -> throw IllegalArgumentException()
        }
    }
}

package com.renteto.feature.newsdetail.widget.nestedscroll

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView

/**
 * Scrolls the article page as one: the article's web view on top, the related list under it. The
 * listener hears each scroll step, the start and end of a drag, and when the end of the article
 * comes near and is first reached.
 */
class NestedScrollContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr) {

    interface OnScrollListener {
        fun onScrolled(dy: Int)

        fun onScrollStateChanged(isBegin: Boolean)

        fun onArticleScrolled(scrollY: Int)

        fun onApproachingArticleBottom()

        fun onFirstReachedArticleBottom()
    }

    var scrollListener: OnScrollListener? = null
    private var reachedArticleBottom = false

    init {
        setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
            onContainerScrolled(scrollY, oldScrollY)
        })
    }

    private fun content(): ViewGroup? = if (childCount > 0) getChildAt(0) as? ViewGroup else null

    private fun <T : View> findChild(type: Class<T>, parent: ViewGroup? = content()): T? {
        parent ?: return null
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (type.isInstance(child)) {
                return type.cast(child)
            }
            if (child is ViewGroup && child !is RecyclerView) {
                findChild(type, child)?.let { return it }
            }
        }
        return null
    }

    /** Where the article ends inside the container, in the container's scroll coordinates. */
    private fun articleBottom(): Int {
        val webView = findChild(NestedScrollWebView::class.java) ?: return 0
        var bottom = webView.bottom
        var parent = webView.parent
        while (parent is View && parent !== content()) {
            bottom += parent.top
            parent = parent.parent
        }
        return bottom
    }

    private fun onContainerScrolled(scrollY: Int, oldScrollY: Int) {
        val listener = scrollListener ?: return
        listener.onScrolled(scrollY - oldScrollY)
        val articleBottom = articleBottom()
        if (scrollY <= articleBottom) {
            listener.onArticleScrolled(scrollY)
        }
        val visibleBottom = scrollY + height
        if (visibleBottom >= articleBottom - height) {
            listener.onApproachingArticleBottom()
        }
        if (!reachedArticleBottom && articleBottom > 0 && visibleBottom >= articleBottom) {
            reachedArticleBottom = true
            listener.onFirstReachedArticleBottom()
        }
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> scrollListener?.onScrollStateChanged(true)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> scrollListener?.onScrollStateChanged(false)
        }
        return super.onTouchEvent(ev)
    }

    /** Takes the list under the article off the page (an article shown without it). */
    fun removeRecyclerView() {
        val recyclerView = findChild(RecyclerView::class.java) ?: return
        (recyclerView.parent as? ViewGroup)?.removeView(recyclerView)
    }

    /** Scrolls to the end of the article, where the list under it begins. */
    fun scrollToInnerScrollBottom() {
        smoothScrollTo(0, articleBottom())
    }

    /** Starts over for another article: the end of the article counts as not reached yet. */
    fun reset() {
        reachedArticleBottom = false
    }
}

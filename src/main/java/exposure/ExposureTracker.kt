package exposure

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import recycler.StickyHeaderAdapter

/**
 * Watches a list laid out by a LinearLayoutManager: each item that is on screen once a scroll
 * stops or the list is laid out goes once to the listener's onExposure and is kept; the kept items
 * are offered to onUpload when the list leaves the window. The items are the data of a
 * StickyHeaderAdapter, or for any other adapter the adapter positions (T = Int).
 */
class ExposureTracker<T>(private val recyclerView: RecyclerView, private val listener: ExposureListener<T>) {
    private val exposed = HashSet<T>()
    private val pending = ArrayList<T>()

    init {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    checkVisibleItems()
                }
            }
        })
        recyclerView.viewTreeObserver.addOnGlobalLayoutListener { checkVisibleItems() }
        recyclerView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(view: View) {}

            override fun onViewDetachedFromWindow(view: View) {
                upload()
            }
        })
    }

    @Suppress("UNCHECKED_CAST")
    fun checkVisibleItems() {
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val adapter = recyclerView.adapter ?: return
        val first = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()
        if (first == RecyclerView.NO_POSITION) {
            return
        }
        val data = (adapter as? StickyHeaderAdapter<*, *>)?.getData()
        for (position in first..last) {
            val item = (if (data != null) data.getOrNull(position) else position) as T? ?: continue
            if (exposed.add(item)) {
                pending.add(item)
                listener.onExposure(item)
            }
        }
    }

    fun upload() {
        if (pending.isNotEmpty() && listener.onUpload(pending)) {
            pending.clear()
        }
    }
}

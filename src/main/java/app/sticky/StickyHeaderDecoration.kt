/*
 * Draws group headers that a StickyHeaderProvider on the RecyclerView's adapter supplies as
 * bitmaps. getItemOffsets reserves space above each group-header row, and onDraw paints the header
 * bitmap into that space. onDrawOver pins the header of the first visible row to the top padding
 * when the provider enables sticking and the layout manager is linear. Each callback looks up the
 * provider again, so nothing is cached between frames.
 */
package app.sticky

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class StickyHeaderDecoration : RecyclerView.ItemDecoration() {

    companion object {
        // Returns the adapter itself or the first nested adapter of a ConcatAdapter that provides headers
        fun findStickyAdapter(recyclerView: RecyclerView): StickyHeaderProvider? {
            return when (val adapter = recyclerView.adapter) {
                is StickyHeaderProvider -> adapter
                is ConcatAdapter -> adapter.adapters
                    .asSequence()
                    .filterIsInstance<StickyHeaderProvider>()
                    .firstOrNull()
                else -> null
            }
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val sticky = findStickyAdapter(parent) ?: return

        val position = parent.getChildAdapterPosition(view)

        if (sticky.isGroupHeader(position)) {
            val headerView = sticky.getHeaderBitmap(position)
            // A header row whose bitmap is null gets a top offset of 0.
            outRect.top = headerView?.height ?: 0
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val sticky = findStickyAdapter(parent) ?: return

        for (i in 0 until parent.childCount) {
            val view = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(view)
            if (sticky.isGroupHeader(position)) {
                val bitmap = sticky.getHeaderBitmap(position)
                if (bitmap != null) {
                    // The bitmap sits in the gap that getItemOffsets left and ends at the row's
                    // top edge.
                    c.drawBitmap(bitmap, view.left.toFloat(), view.top.toFloat() - bitmap.height, null)
                }
            }
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val sticky = findStickyAdapter(parent)
        val layoutManager = parent.layoutManager

        if (sticky == null || !sticky.enableSticky() || layoutManager !is LinearLayoutManager) return

        var position = layoutManager.findFirstVisibleItemPosition()
        val holder = parent.findViewHolderForAdapterPosition(position)?.takeIf { it.itemView != null } ?: return
        val bitmap = sticky.getHeaderBitmap(position) ?: return

        position++

        // The next group's header pushes the sticky header upwards
        if (sticky.isGroupHeader(position)) {
            // With paddingTop 0, a row bottom of 30 and a 50-pixel bitmap, offset is -20, so the
            // header is drawn 20 pixels above the top and looks pushed out.
            val offset = holder.itemView.bottom.toFloat() - bitmap.height
            c.drawBitmap(bitmap, parent.paddingLeft.toFloat(), parent.paddingTop.toFloat().coerceAtMost(offset), null)
        } else {
            c.drawBitmap(bitmap, parent.paddingLeft.toFloat(), parent.paddingTop.toFloat(), null)
        }
        c.save()
        c.restore()
    }
}

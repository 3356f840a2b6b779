package com.renteto.feature.home.tab.channel.more

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.sticky.StickyHeaderProvider
import app.work3.DisplayUtils
import com.renteto.R
import com.renteto.core.BaseViewHolder
import com.renteto.core.ItemListAdapter
import com.renteto.core.ViewHolderFactory
import com.renteto.data.channel.Channel

/**
 * The tab editor's channel rows; each group (selected, a custom group, all) gets its name as a
 * header above its first row, drawn by StickyHeaderDecoration.
 */
class TabsEditAdapter : ItemListAdapter<Channel>(), StickyHeaderProvider {

    private val groupView: TextView by lazy { createGroupViewFor(this) }
    private val groupBitmaps = HashMap<String, Bitmap>()

    override fun getItemViewLayout(position: Int): Int = R.layout.item_tabs_edit

    override fun getViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Channel> {
        return TabsEditViewHolder(ViewHolderFactory.create(parent, viewType))
    }

    override fun enableSticky(): Boolean = false

    override fun isGroupHeader(position: Int): Boolean {
        if (position < 0 || position >= itemCount) {
            return false
        }
        return position == 0 || groupOf(position) != groupOf(position - 1)
    }

    override fun getHeaderBitmap(position: Int): Bitmap? {
        val group = groupOf(position) ?: return null
        return groupBitmaps.getOrPut(group) {
            groupView.text = group
            val bitmap = Bitmap.createBitmap(groupView.width, groupView.height, Bitmap.Config.ARGB_8888)
            groupView.draw(Canvas(bitmap))
            bitmap
        }
    }

    private fun groupOf(position: Int): String? {
        val channel = peek(position) ?: return null
        return (fragment.viewModel as TabsEditViewModel).getCurrentGroupName(channel)
    }

    companion object {
        /** The header view the group names are drawn with, laid out at the screen's width. */
        @JvmStatic
        fun createGroupViewFor(adapter: TabsEditAdapter): TextView {
            val view = View.inflate(adapter.fragment.requireContext(), R.layout.inbox_news_header_layout, null) as TextView
            val width = DisplayUtils.getScreenWidth()
            val height = DisplayUtils.dpToPx(35)
            view.layoutParams = ViewGroup.LayoutParams(width, height)
            view.measure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
            )
            view.layout(0, 0, view.measuredWidth, view.measuredHeight)
            return view
        }
    }
}

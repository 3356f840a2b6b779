package com.renteto.feature.home.tab.channel.navigator

import android.content.Context
import com.renteto.android.compo.viewgroup.framelayout.nbtablayout.common.NavigatorAdapter
import com.renteto.data.channel.Channel
import com.renteto.feature.home.util.ChannelUtil
import indicator.PagerIndicator
import pager.PagerTitleView

/**
 * The home screen's channel tabs: one pill per channel; the channels that ask for a daily visit
 * carry a red dot until they are opened that day.
 */
class HomeLocalCentricNavigatorAdapter : NavigatorAdapter() {

    private var channelList: List<Channel> = emptyList()
    private val itemViews = HashMap<Int, ChannelItemView>()

    fun setChannelList(list: List<Channel>) {
        channelList = ArrayList(list)
        itemViews.clear()
        notifyDataSetChanged()
    }

    fun hideRedDotAt(index: Int) {
        itemViews[index]?.hideRedDot()
    }

    override fun getCount(): Int = channelList.size

    override fun getTitleView(context: Context, index: Int): PagerTitleView {
        val channel = channelList[index]
        val itemView = ChannelItemView(context)
        itemView.titleView.text = channel.name
        if (channel.id in RED_DOT_CHANNELS && !ChannelUtil.hasVisitedToday(channel.id)) {
            itemView.showRedDot()
        }
        itemView.setOnClickListener { onItemClickListener?.onItemClick(index) }
        itemViews[index] = itemView
        return itemView
    }

    override fun getIndicator(context: Context?): PagerIndicator? = null

    companion object {
        private val RED_DOT_CHANNELS = setOf("k122733", "k122727")
    }
}

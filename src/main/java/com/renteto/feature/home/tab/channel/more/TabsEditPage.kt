/*
 * Edit-page state parsed by TabsInfoDeserializer: the channels added or removed this session, plus
 * one ChannelPackage per channel with its group. Group names come from string resources and are
 * compared by value, so they also act as group keys.
 */
package com.renteto.feature.home.tab.channel.more

import appcontext.AppContextHolder
import com.renteto.R
import com.renteto.core.BasePage
import com.renteto.data.channel.Channel
import com.google.gson.annotations.JsonAdapter

@JsonAdapter(TabsInfoDeserializer::class)
class TabsEditPage : BasePage<Channel>() {
    val addChannelList: MutableList<Channel> = ArrayList()
    val deletedChannelList: MutableList<Channel> = ArrayList()
    val channelPackageList: MutableList<ChannelPackage> = ArrayList()

    companion object {
        @JvmStatic
        val selectedGroupName: String = AppContextHolder.context.getString(R.string.tab_category_selected)

        val allGroupName: String = AppContextHolder.context.getString(R.string.all)
    }
}

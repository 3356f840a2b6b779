package com.renteto.feature.home.tab.channel.more

import com.renteto.data.channel.Channel

/**
 * A channel of the tab editor with the group it is listed under now, the group the server put it
 * in, and whether it is shown in its own place in that group (a channel moved in this session is
 * listed with the added or deleted channels instead).
 */
class ChannelPackage(val channel: Channel, var currentGroupName: String) {
    val originalGroupName: String = currentGroupName
    var show: Boolean = true
}

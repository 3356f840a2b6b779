package com.renteto.feature.home.tab.channel.more

import com.renteto.data.channel.Channel

/** A channel of the tab editor with the group it is listed under now. */
class ChannelPackage(val channel: Channel, var currentGroupName: String)

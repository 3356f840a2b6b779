package app.news.routing

import com.renteto.data.channel.Channel

/** The feed tab a news item is opened from; its id and name go into the detail screen's extras. */
class ChannelParams {
    var channel: Channel? = null
}

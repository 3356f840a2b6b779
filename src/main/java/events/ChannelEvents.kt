package events

import android.content.ContentValues
import ads.events.EventReporterBase

/**
 * Events of the home channel pager.
 */
object ChannelEvents {

    /**
     * Sent the first time a channel's page is selected in the pager, with its id and name.
     */
    @JvmStatic
    fun reportFirstSelect(channelId: String?, channelName: String?) {
        val params = ContentValues()
        params.put("channel_id", channelId)
        params.put("channel_name", channelName)
        EventReporterBase.reportOfflineEventWithParams("navi_first_select_channel", null, params)
    }
}

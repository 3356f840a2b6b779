/*
 * Saves the edited tab list to the server and logs the edit as an analytics event. setTabList
 * makes sure two fixed channels head the selected list, sends the selected and deleted ids through
 * NBService, then asks ChannelDataManager to reload channels. logTabManagerEvent builds a JSON
 * payload for EventRouter.
 */
package com.renteto.feature.home.tab.channel.more

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.renteto.ParticleApplication
import com.renteto.R
import com.renteto.api.NBService
import com.renteto.data.channel.Channel
import com.renteto.feature.home.ChannelDataManager
import media.MediaUrlChecker
import app.analytics3.EventRouter
import app.analytics3.TrackingEvent2

object TabsEditUtils {
    private fun getJsonObject(channel: Channel): JsonObject {
        val json = JsonObject()
        json.addProperty("channel_id", channel.id)
        json.addProperty("channel_name", channel.name)
        return json
    }

    /**
     * Changes the caller's list in place. The server call finishes before the channel refresh
     * starts, and if it throws, the refresh is skipped.
     */
    suspend fun setTabList(selectedChannels: MutableList<Channel>, deletedChannels: List<Channel>) {
        // to the head of selected channels
        if (selectedChannels.find { it.id == "k1174" }
            == null
        ) {
            val channel = Channel()
            channel.id = "k1174"
            channel.name = ParticleApplication.instance.getString(R.string.title_local)
            channel.type = "curloc"
            selectedChannels.add(0, channel)
        }
        // This check runs after the k1174 insert, so when both are missing the list begins -999,
        // k1174, then the user's channels.
        if (selectedChannels.find { it.id == "-999" }
            == null
        ) {
            val channel = Channel()
            channel.id = "-999"
            channel.name =
                ParticleApplication.instance.getString(R.string.breaking_new_channel_name)
            selectedChannels.add(0, channel)
        }
        val currentIds = ArrayList<String>()
        for (channel in selectedChannels) {
            currentIds.add(channel.id)
        }
        val deletedIds = ArrayList<String>()
        for (channel in deletedChannels) {
            deletedIds.add(channel.id)
        }

        // Only ids are sent, in list order, and each list goes through MediaUrlChecker.join with
        // ',' as the separator.
        NBService.service.setTabList(
            MediaUrlChecker.join(currentIds, ','),
            MediaUrlChecker.join(deletedIds, ',')
        )
        ChannelDataManager.getInstance().updateChannelFromServer(true, false)
    }

    fun logTabManagerEvent(
        sourcePage: String,
        addChannels: List<Channel>,
        deletedChannels: List<Channel>
    ) {
        // added_tab_list and removed_tab_list are left out when their list is empty, but
        // source_page is always set; each entry holds channel_id and channel_name.
        val json = JsonObject()
        if (!addChannels.isEmpty()) {
            val addChannelsList = JsonArray()
            for (addChannel in addChannels) {
                addChannelsList.add(getJsonObject(addChannel))
            }
            json.add("added_tab_list", addChannelsList)
        }
        if (!deletedChannels.isEmpty()) {
            val deleteChannelsList = JsonArray()
            for (addChannel in deletedChannels) {
                deleteChannelsList.add(getJsonObject(addChannel))
            }
            json.add("removed_tab_list", deleteChannelsList)
        }
        json.addProperty("source_page", sourcePage)
        EventRouter.logEventWithDefaults(TrackingEvent2.TAB_MANAGE, json)
    }
}

/*
 * Turns a tab-edit JSON payload into a TabsEditPage. The Gson element is re-parsed with org.json,
 * and then up to three channel arrays are read in a fixed order: selected, custom packages, then
 * all. Each channel is appended both to items and to channelPackageList, paired with its group
 * name, so the two lists stay parallel and in the same order.
 */
package com.renteto.feature.home.tab.channel.more

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.renteto.data.channel.Channel
import java.lang.reflect.Type
import org.json.JSONObject

class TabsInfoDeserializer : JsonDeserializer<TabsEditPage> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): TabsEditPage {
        val tabsEditPage = TabsEditPage()
        // The Gson tree is serialized back to text so that org.json and Channel.fromJSON, which
        // take a JSONObject, can read it.
        val jsonString = json.toString()
        val jsonObject = JSONObject(jsonString)

        // optJSONArray returns null for a missing key, so an absent section is skipped rather than
        // failing.
        jsonObject.optJSONArray("selected_channels")?.let {
            val len = it.length()
            for (i in 0 until len) {
                val channel = Channel.fromJSON(it.getJSONObject(i))
                tabsEditPage.items.add(channel)
                // A channel listed in several sections is added once per section. For example, 2
                // selected, 3 in one custom package and 5 in all give 10 entries in each list.
                tabsEditPage.channelPackageList.add(ChannelPackage(channel, TabsEditPage.selectedGroupName))
            }
        }

        jsonObject.optJSONArray("custom_channels")?.let {
            val len = it.length()
            for (i in 0 until len) {
                val channelObject = it.getJSONObject(i)
                // Unlike the outer optJSONArray, getString and getJSONArray throw JSONException
                // when a package lacks name or channels.
                val packageName = channelObject.getString("name")
                val channels = channelObject.getJSONArray("channels")
                val channelsLen = channels.length()
                for (j in 0 until channelsLen) {
                    val channel = Channel.fromJSON(channels.getJSONObject(j))
                    tabsEditPage.items.add(channel)
                    tabsEditPage.channelPackageList.add(ChannelPackage(channel, packageName))
                }
            }
        }

        jsonObject.optJSONArray("all_channels")?.let {
            val len = it.length()
            for (i in 0 until len) {
                val channel = Channel.fromJSON(it.getJSONObject(i))
                tabsEditPage.items.add(channel)
                tabsEditPage.channelPackageList.add(ChannelPackage(channel, TabsEditPage.allGroupName))
            }
        }

        return tabsEditPage
    }
}

/*
 * Keeps the edit session's toggles and builds the displayed list from them. Each ChannelPackage
 * keeps its channel's original group. A toggle either hides that package and moves the channel
 * into addChannelList or deletedChannelList, or, if the channel was already moved, undoes the move
 * and shows the package again. Every toggle rebuilds the list through replace, and the getters
 * give the final selection for saving.
 */
package com.renteto.feature.home.tab.channel.more

import com.renteto.core.BaseViewModel
import com.renteto.data.channel.Channel

class TabsEditViewModel : BaseViewModel<Channel, String?>() {

    override fun onCreateDataSource(parameter: String?): TabsEditDataSource {
        return TabsEditDataSource(parameter)
    }

    fun switchChannelState(channel: Channel) {
        val page = page as TabsEditPage
        // Throws if the channel has no package; the current group decides which way the toggle
        // goes.
        val channelPackage = page.channelPackageList.find { it.channel.id == channel.id }!!
        if (channelPackage.currentGroupName == TabsEditPage.selectedGroupName) {
            switchToUnselectedState(channel, channelPackage)
        } else {
            switchToSelectedState(channel, channelPackage)
        }
    }

    private fun switchToSelectedState(channel: Channel, channelPackage: ChannelPackage) {
        val page = page as TabsEditPage
        val pageData = page.deletedChannelList
        val deletedChannel = pageData.find { it.id == channel.id }
        // If the channel is not pending deletion, it is a new addition and goes to the head of
        // addChannelList so it shows first; otherwise the earlier removal is undone.
        if (deletedChannel == null) {
            channelPackage.show = false
            channelPackage.currentGroupName = TabsEditPage.selectedGroupName
            page.addChannelList.add(0, channel)
        } else {
            channelPackage.show = true
            channelPackage.currentGroupName = channelPackage.originalGroupName
            page.deletedChannelList.remove(deletedChannel)
        }
        replace(getCurrentChannelList())
    }

    private fun switchToUnselectedState(channel: Channel, channelPackage: ChannelPackage) {
        val page = page as TabsEditPage
        val pageData = page.addChannelList
        val addChannel = pageData.find { it.id == channel.id }
        if (addChannel == null) {
            channelPackage.show = false
            channelPackage.currentGroupName = TabsEditPage.allGroupName
            page.deletedChannelList.add(0, channel)
        } else {
            channelPackage.show = true
            channelPackage.currentGroupName = channelPackage.originalGroupName
            page.addChannelList.remove(addChannel)
        }
        replace(getCurrentChannelList())
    }

    /**
     * The order is added channels, then shown packages, with deleted channels placed just before
     * the first shown package in the all group, or at the end if there is none. Example: added
     * [A], shown packages S (selected) and T (all), deleted [D] gives [A, S, D, T].
     */
    private fun getCurrentChannelList(): List<Channel> {
        val list: MutableList<Channel> = ArrayList()
        val page = page as TabsEditPage
        list.addAll(page.addChannelList)
        var all = false
        for (channelPackage in page.channelPackageList) {
            if (!all && channelPackage.show && channelPackage.currentGroupName == TabsEditPage.allGroupName) {
                list.addAll(page.deletedChannelList)
                all = true
            }
            if (channelPackage.show) {
                list.add(channelPackage.channel)
            }
        }
        if (!all) {
            list.addAll(page.deletedChannelList)
        }
        return list
    }

    fun getCurrentGroupName(channel: Channel): String {
        return (page as TabsEditPage).channelPackageList.find { it.channel.id == channel.id }?.currentGroupName ?: ""
    }

    /**
     * Deleted channels are left out because their packages are hidden, and added channels come
     * first, matching the displayed order.
     */
    fun getSelectedChannels(): MutableList<Channel> {
        val list: MutableList<Channel> = ArrayList()
        val page = page as TabsEditPage
        list.addAll(page.addChannelList)
        for (channelPackage in page.channelPackageList) {
            if (channelPackage.show && channelPackage.currentGroupName == TabsEditPage.selectedGroupName) {
                list.add(channelPackage.channel)
            }
        }
        return list
    }

    fun getDeletedChannels(): List<Channel> {
        return (page as TabsEditPage).deletedChannelList.toList()
    }

    val addChannels: List<Channel>
        get() = (page as TabsEditPage).addChannelList.toList()

    /**
     * Toggling a channel twice empties its pending entry, so this can turn false again.
     */
    fun channelsChanged(): Boolean {
        val page = page as TabsEditPage
        return !page.addChannelList.isEmpty() || !page.deletedChannelList.isEmpty()
    }
}

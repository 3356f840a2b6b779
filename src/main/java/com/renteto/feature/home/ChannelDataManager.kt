package com.renteto.feature.home

import com.renteto.api.NBService
import com.renteto.data.channel.Channel
import com.renteto.data.channel.ChannelCacheManager
import com.renteto.feature.home.tab.channel.more.TabsEditPage
import dispatchers.AppDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.LinkedList

/**
 * Keeps the user's channel tabs in step with the server and tells the screens that show them when
 * the list changed.
 */
class ChannelDataManager private constructor() {

    fun interface ChannelListChangeListener {
        fun onChannelListChanged(success: Boolean, shouldSave: Boolean)
    }

    private val listeners = ArrayList<ChannelListChangeListener>()

    fun registerChannelListChangeListener(listener: ChannelListChangeListener) {
        synchronized(listeners) {
            if (!listeners.contains(listener)) {
                listeners.add(listener)
            }
        }
    }

    fun unRegisterChannelListChangeListener(listener: ChannelListChangeListener?) {
        synchronized(listeners) {
            listeners.remove(listener)
        }
    }

    fun notifyChannelChanged(success: Boolean, shouldSave: Boolean) {
        val copy = synchronized(listeners) { ArrayList(listeners) }
        copy.forEach { it.onChannelListChanged(success, shouldSave) }
    }

    /**
     * Reads the selected tabs from the server into the channel cache, then notifies the listeners
     * on the main thread; a failed request notifies with success false. With [fromLocal] the
     * cached list is announced first, so the tabs show at once.
     */
    @JvmOverloads
    fun updateChannelFromServer(fromLocal: Boolean, shouldSave: Boolean = true) {
        if (fromLocal && ChannelCacheManager.getInstance().userCategories?.isNotEmpty() == true) {
            notifyChannelChanged(true, false)
        }
        CoroutineScope(AppDispatchers.main).launch {
            val success = try {
                val page = withContext(AppDispatchers.io) { NBService.service.getTabInfo() }
                val selected = LinkedList<Channel>()
                page.channelPackageList
                    .filter { it.currentGroupName == TabsEditPage.selectedGroupName }
                    .forEach { selected.add(it.channel) }
                if (selected.isNotEmpty()) {
                    ChannelCacheManager.getInstance().updateUserChannels(selected)
                }
                true
            } catch (e: Exception) {
                false
            }
            notifyChannelChanged(success, shouldSave)
        }
    }

    companion object {
        /** Position of the channel tab chosen now and of the one before, for the switch event. */
        @JvmField
        var sCurrentChoosePosition = 0

        @JvmField
        var sLastChoosePosition = 0

        private val instance = ChannelDataManager()

        @JvmStatic
        fun getInstance(): ChannelDataManager = instance
    }
}

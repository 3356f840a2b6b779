package com.renteto.feature.home.tab.inbox

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renteto.api.ApiResponse
import com.renteto.api.message.MessageService
import com.renteto.data.GlobalDataCache
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Unread counts of the inbox, shared by the home screen's badge and the inbox tabs: news from
 * pushes, and the message entries (likes, replies, follows, other).
 */
class InboxViewModel : ViewModel() {

    /** News and messages together, for the bottom tab's badge. */
    val unreadCount = MutableLiveData(0L)

    val newsUnreadCount = MutableLiveData(0L)

    private val messageCounts = MutableStateFlow<InboxData?>(null)
    val inboxData: StateFlow<InboxData?> = messageCounts

    fun updateUnreadNewsCount(count: Long) {
        newsUnreadCount.value = count
        updateTotal()
    }

    fun updateMessageCounts(data: InboxData) {
        messageCounts.value = data
        updateTotal()
    }

    /** Counts the unread pushes again, and asks the server how many messages of each inbox tab are unread. */
    fun refresh() {
        updateUnreadNewsCount(GlobalDataCache.getInstance().calculateUnreadPushMsgCount().toLong())
        viewModelScope.launch {
            MessageService.service.getUnreadMessageCount().collect {
                if (it !is ApiResponse.Success) return@collect
                val counts = it.data ?: return@collect
                GlobalDataCache.getInstance().apply {
                    unreadLikesCount = counts.likesCount.toInt()
                    unreadRepliesCount = counts.repliesCount.toInt()
                    unreadFollowsCount = counts.followsCount.toInt()
                    unreadOthersCount = counts.otherCount.toInt()
                }
                updateMessageCounts(InboxData(counts.likesCount, counts.repliesCount, counts.followsCount, counts.otherCount))
            }
        }
    }

    private fun updateTotal() {
        val messages = messageCounts.value?.total() ?: 0L
        unreadCount.value = (newsUnreadCount.value ?: 0L) + messages
    }

    data class InboxData(
        val likesCount: Long,
        val repliesCount: Long,
        val followsCount: Long,
        val otherCount: Long,
    ) {
        fun total(): Long = likesCount + repliesCount + followsCount + otherCount
    }
}

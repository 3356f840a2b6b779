/*
 * Drives a paged message list for one tab and source. init restores read ids saved in a per-tab
 * file and then calls refreshData for the first page, and loadMoreData asks for the page after the
 * last item's id. loadData fetches on IO, parses and filters each message, and publishes items,
 * loading, error and hasMore state through StateFlows. Read ids from onMessageRead and from the
 * file share one locked list, which appendData uses to mark items, and saveReadItemIds writes up
 * to 50 read ids back.
 */
package com.renteto.feature.home.tab.inbox.message

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.ui.StoragePaths
import app.coroutine.CoroutineLauncher
import app.util.GsonHolder
import app.util.JsonUtils
import app.util.NetworkUtil
import com.renteto.api.message.MessageService
import com.renteto.data.GlobalDataCache
import com.renteto.data.Message
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class MessageListViewModel : ViewModel() {

    /**
     * Sent with every request and used in the read-status file name; init replaces it before any
     * load.
     */
    private var tab: String = "likes"

    private var source: String = "inbox"

    /**
     * Starts as an empty list rather than null, so the first append has a list to add to.
     */
    private val _itemsFlow = MutableStateFlow<List<Message>?>(emptyList())
    val itemsFlow: StateFlow<List<Message>?> = _itemsFlow.asStateFlow()

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading

    private val _loadMoreError = MutableStateFlow(false)

    private val _initLoadError = MutableStateFlow(false)
    val initLoadError: StateFlow<Boolean> = _initLoadError

    private val _hasMore = MutableStateFlow(true)
    val hasMore: StateFlow<Boolean> = _hasMore

    /**
     * Set by onMessageRead and cleared after a save, so saveReadItemIds does nothing when no new
     * read was recorded.
     */
    private var hasNewReadMsg = false

    /**
     * Updated only for first-page loads, so paging does not delay a forced reload.
     */
    private var lastFetchTime = 0L

    /**
     * Re-marks the whole list after each append, so an id recorded after its item arrived is
     * applied on the next page. Example: appending 20 items to 40 marks indexes 50 to 59 as read.
     */
    private fun appendData(newData: List<Message>) {
        _itemsFlow.value = _itemsFlow.value?.plus(newData)
        synchronized(messageStatusList) {
            _itemsFlow.value?.forEachIndexed { index, message ->
                // Items beyond the first 50 are always treated as read
                if (messageStatusList.contains(message.msgId) || index >= 50) {
                    message.hasRead = true
                }
            }
        }
    }

    /**
     * True only when more than 5000 ms have passed since the last first-page load, so a call at
     * exactly 5000 ms returns false.
     */
    fun canForceReloadData(): Boolean {
        return System.currentTimeMillis() - lastFetchTime > 5 * 1000
    }

    /**
     * Offline calls return at once. Otherwise it sends a request with the top item's id, or null
     * for an empty list, and ignores the response.
     */
    fun clearNewMessageFlag() {
        if (!NetworkUtil.isConnected()) {
            return
        }
        val topMsgId = _itemsFlow.value?.takeIf { it.isNotEmpty() }?.firstOrNull()?.msgId
        CoroutineLauncher.launchWithErrorHandler(
            CoroutineScope(Dispatchers.IO),
            null,
        ) {
            MessageService.serviceForJson.getMessageByTab(tab, topMsgId, source)
        }
    }

    fun init(tab: String, source: String) {
        this.tab = tab
        this.source = source
        _isLoading.value = false
        // The read ids are restored on IO and added on Main before refreshData loads the first
        // page, so appendData marks them from the first append.
        CoroutineScope(Dispatchers.IO).launch {
            val list = GlobalDataCache.getInstance()
                .restoreMessageStatusFromFileWithFileName(getMessageStatusFileName())
            withContext(Dispatchers.Main) {
                synchronized(messageStatusList) {
                    messageStatusList.addAll(list)
                }
                refreshData()
            }
        }
    }

    private fun getMessageStatusFileName(): String {
        return StoragePaths.getFilesPath() + "/" + tab + "_messageStatus"
    }

    /**
     * An empty list gives a null id, which loadData treats as a first-page load.
     */
    fun loadMoreData() {
        val lastMsgId = _itemsFlow.value?.takeIf { it.isNotEmpty() }?.lastOrNull()?.msgId
        loadData(lastMsgId)
    }

    /**
     * The item's hasRead is not set here; appendData applies the id on the next append.
     */
    fun onMessageRead(message: Message) {
        synchronized(messageStatusList) {
            messageStatusList.add(message.msgId)
        }
        hasNewReadMsg = true
    }

    /**
     * Resets hasMore first, so a list that had reached its end can page again after a refresh.
     */
    fun refreshData() {
        _hasMore.value = true
        loadData(null)
    }

    /**
     * Takes the first 50 read ids in list order. If none are read, it returns early and leaves the
     * flag set, so a later call tries again.
     */
    fun saveReadItemIds() {
        if (!hasNewReadMsg) {
            return
        }
        itemsFlow.value?.filter {
            it.hasRead
        }?.map {
            it.msgId
        }?.take(50)?.let {
            if (it.isEmpty()) {
                return
            }
            GlobalDataCache.getInstance().saveMessageStatusToFileWithFileName(
                it,
                getMessageStatusFileName()
            )
        }
        hasNewReadMsg = false
    }

    private fun hasMoreData(data: List<Message>): Boolean {
        return data.isNotEmpty()
    }

    private fun isUnsupportedMessage(message: Message): Boolean {
        return message.type == 28 || message.type == 29
    }

    /**
     * A null or empty lastMsgId means a first-page load. A call made while a load is running is
     * dropped.
     */
    private fun loadData(lastMsgId: String?) {
        if (isLoading.value) {
            return
        }
        if (lastMsgId.isNullOrEmpty()) {
            lastFetchTime = System.currentTimeMillis()
        }
        _isLoading.value = true
        _loadMoreError.value = false
        _initLoadError.value = false

        // The scope carries viewModelScope's Job, so the request runs on IO and is cancelled when
        // the ViewModel is cleared.
        CoroutineLauncher.launchWithErrorHandler(
            CoroutineScope(viewModelScope.coroutineContext + Dispatchers.IO),
            handler = { e ->
                if (lastMsgId.isNullOrEmpty()) {
                    _initLoadError.value = true
                } else {
                    _loadMoreError.value = true
                }
                _isLoading.value = false
            }
        ) {
            val response =
                MessageService.serviceForJson.getMessageByTab(tab, lastMsgId, source)
            // A failed response only sets the error flag here. The chain below then yields null,
            // so only isLoading is reset.
            if (response == null || response.code != 0) {
                if (lastMsgId.isNullOrEmpty()) {
                    _initLoadError.value = true
                } else {
                    _loadMoreError.value = true
                }
            }
            response?.takeIf {
                it.code == 0
            }?.messages?.run {
                val list = ArrayList<Message>()
                for (message in this) {
                    try {
                        // Each raw message is converted to JSON and parsed again. Null results and
                        // unsupported types are dropped.
                        val parsed = Message.fromJson(
                            JsonUtils.toJsonObject(GsonHolder.toJsonObject(message, true))
                        )
                        if (parsed != null && !isUnsupportedMessage(parsed)) {
                            list.add(parsed)
                        }
                    } catch (e: Exception) {
                        // A message that fails to parse is skipped; the rest of the page is kept
                    }
                }
                list
            }?.run {
                // The flag is based on the filtered list, so a page whose items are all
                // unsupported ends paging.
                _hasMore.value = hasMoreData(this)
                // A refresh that returns nothing keeps the old items visible.
                if (lastMsgId.isNullOrEmpty() && this.isNotEmpty()) {
                    _itemsFlow.value = emptyList() //Loaded new data, clear old data
                }
                appendData(this)
                if (!_hasMore.value) {
                    // When no more data arrives and the list is empty, initLoadError is set to
                    // show the empty state.
                    if (_itemsFlow.value?.isEmpty() == true) {
                        _initLoadError.value = true
                    } else {
                        _initLoadError.value = false
                    }
                } else {
                    _initLoadError.value = false
                }
            }
            // Runs after both successful and failed responses; thrown exceptions reset the flag in
            // the handler instead.
            _isLoading.value = false
        }
    }

    /**
     * Guarded by synchronized because init adds ids on Main while appendData reads them on IO.
     * Duplicates are allowed.
     */
    private val messageStatusList = ArrayList<String>()
}

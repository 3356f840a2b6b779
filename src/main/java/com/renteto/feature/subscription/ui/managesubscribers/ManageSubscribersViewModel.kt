package com.renteto.feature.subscription.ui.managesubscribers

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renteto.api.ApiResponse
import com.renteto.api.subscription.SubscriptionService
import com.renteto.feature.subscription.data.Subscriber
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import subscription.v1.FreeSubscription

/**
 * The people of one subscription list: for a subscription owner the subscribers of [mediaId]
 * (free and paid), otherwise the accounts the user subscribes to (free and paid), a page at a time.
 */
class ManageSubscribersViewModel(
    private val isSubscribeOwner: Boolean,
    private val mediaId: String,
) : ViewModel() {

    private val _subscribers = MutableStateFlow<List<Subscriber>>(emptyList())
    val subscribers: StateFlow<List<Subscriber>> = _subscribers

    private var freeCursor: String? = null
    private var paidCursor: String? = null
    private var freeEnd = false
    private var paidEnd = false
    private var loadJob: Job? = null

    fun hasMore(): Boolean = !freeEnd || !paidEnd

    /** Fetches the next page of both lists and adds them to [subscribers]. */
    fun loadMore() {
        // A call made while a page is still loading waits for it, so it reads the updated cursors.
        val previous = loadJob
        loadJob = viewModelScope.launch {
            previous?.join()
            val service = SubscriptionService.service
            if (!freeEnd) {
                val pages = if (isSubscribeOwner) {
                    service.getMediaFreeSubscribes(mediaId, cursor = freeCursor).pages { it.data }
                } else {
                    service.getFreeSubscribeList(cursor = freeCursor).pages { it.data }
                }
                pages.collect { page ->
                    freeCursor = page?.cursor
                    freeEnd = page == null || page.cursor.isEmpty()
                    page?.let { add(it) }
                }
            }
            if (!paidEnd) {
                val pages = if (isSubscribeOwner) {
                    service.getMediaPaidSubscribes(mediaId, cursor = paidCursor).pages { it.data }
                } else {
                    service.getPaidSubscribeList(cursor = paidCursor).pages { it.data }
                }
                pages.collect { page ->
                    paidCursor = page?.cursor
                    paidEnd = page == null || page.cursor.isEmpty()
                    page?.let { add(it) }
                }
            }
        }
    }

    private fun add(page: FreeSubscription.SubscriberPage) {
        _subscribers.value = _subscribers.value + page.subscribersList.map {
            Subscriber(
                account = it.account,
                icon = it.icon,
                mediaId = it.mediaId,
                profileId = it.profileId,
                subscriptionId = it.subscriptionId,
                subscriptionTime = it.subscriptionTime,
                userName = it.userName,
                expireTime = it.expireTime,
                transactionId = it.transactionId,
                subscriptionChannel = it.subscriptionChannel,
                subscriptionStatus = it.subscriptionStatus,
            )
        }
    }

    /** The page of a successful answer; null (the list's end) for a failed one. */
    private fun <T> Flow<ApiResponse<T>>.pages(data: (T) -> FreeSubscription.SubscriberPage): Flow<FreeSubscription.SubscriberPage?> =
        kotlinx.coroutines.flow.flow {
            this@pages.collect { response ->
                emit((response as? ApiResponse.Success)?.data?.let(data))
            }
        }
}

/*
 * Holds the local-events filter state and loads events, event details, categories and popular
 * events through NBProtobufService, publishing the results in LiveData or callbacks. The filter
 * fields are plain mutable values that are read only when fetchLocalEventList builds a request.
 * Category filters are indices into categoryList, so fetchCategory must deliver a list before
 * those indices resolve to names. Each page of events goes through updateLiveListResult, which
 * either replaces the published list or appends to it.
 */
package com.renteto.feature.content.localevents

import com.renteto.R
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.protobuf.ProtocolStringList
import com.renteto.api.ApiResponse
import com.renteto.api.NBProtobufService
import com.renteto.data.location.LocationMgr
import com.renteto.feature.content.localevents.bean.LocalEventList
import com.renteto.feature.content.localevents.compose.TabName
import events.v1.Events
import events.v1.Events.Event
import events.v1.Events.EventsListData
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import java.net.URLEncoder
import java.time.LocalDate
import java.time.ZoneId

class LocalEventsViewModel : ViewModel() {
    val liveLocalEventListResult = MutableLiveData<LocalEventList>()
    val livePopularEventResult = MutableLiveData<Events.PopularEventsResp>()
    val categoryList = MutableLiveData<ProtocolStringList>()

    /**
     * Holds indices into categoryList.value, and fetchCategory clears it whenever a new list or an
     * error arrives.
     */
    val categoryIndexHashSet = HashSet<Int>()
    /**
     * Index into tabList; a value outside its range sends an empty tab type.
     */
    var tabIndex = 0
    val tabList = listOf(
        TabName(R.string.off_upcoming, "upcoming"),
        TabName(R.string.off_weekend, "weekend"),
        TabName(R.string.button_new, "new")
    )
    val pricingList = listOf("All", "Free", "Paid")
    /**
     * Index into pricingList; 0 is "All", which is not counted as an active filter.
     */
    var priceIndex = 0
    var startDate: LocalDate? = null
    var endDate: LocalDate? = null
    /**
     * The date range counts once whichever end is set, each category counts once, and a non-"All"
     * price counts once; a start date only, two categories and "Free" give 1 + 2 + 1 = 4.
     */
    val filterNumber: Int
        get() {
            var count = 0
            if (startDate != null || endDate != null) {
                count++
            }
            count += categoryIndexHashSet.size
            if (priceIndex != 0) {
                count++
            }
            return count
        }

    /**
     * tabIndex is left unchanged, so only the filter sheet's choices reset.
     */
    fun clearFilter() {
        startDate = null
        endDate = null
        priceIndex = 0
        categoryIndexHashSet.clear()
    }

    /**
     * The callback runs once for each Success or Error the flow emits, and Loading is ignored.
     */
    fun fetchEventDetail(id: String?, onSuccess: (Event?) -> Unit) {
        viewModelScope.launch {
            NBProtobufService.service.fetchLocalEventDetail(id).collect {
                when (it) {
                    is ApiResponse.Success -> {
                        onSuccess(it.data?.data)
                    }

                    is ApiResponse.Error -> {
                        // An error carries no data: the callback gets null.
                        onSuccess(null)
                    }

                    ApiResponse.Loading -> {}
                }
            }
        }
    }

    fun fetchLocalEventList(isApplyFilter: Boolean = false, offset: String? = null, onSuccess: () -> Unit) {
        viewModelScope.launch {
            // Without an offset this is a first page, which replaces the current list
            val changeTab = offset == null || offset.isEmpty()
            var categoryStr = ""
            // HashSet order is not defined, so the categories in the string may come out in any
            // order; indices out of range, or any index while categoryList is null, are skipped.
            categoryIndexHashSet.forEach { index ->
                val category = categoryList.value
                if (category != null && index in 0 until category.size) {
                    categoryStr+= "${category[index]},"
                }
            }
            // Drops the trailing separator, so "a,b," becomes "a,b".
            if (categoryStr.endsWith(",")) categoryStr = categoryStr.substring(0, categoryStr.length - 1)
            // "Free" is sent as "free".
            val price = URLEncoder.encode(pricingList[priceIndex].lowercase(), "UTF-8")

            // Dates are taken as UTC days, the start at 00:00 and the end at 23:59; a missing date
            // is sent as 0.
            val startTimestamp = startDate?.atStartOfDay()?.atZone(ZoneId.of("UTC"))?.toEpochSecond() ?: 0L
            val endTimestamp = endDate?.atTime(23, 59)?.atZone(ZoneId.of("UTC"))?.toEpochSecond() ?: 0L
            if (isApplyFilter) {
                LocalEventTracker.logApplyFilter(startTimestamp, endTimestamp, categoryStr, price)
            }
            // The postal code is null when there is no current location.
            NBProtobufService.service.fetchEventList(LocationMgr.getInstance()
                .currentLocation
                ?.postalCode,
                offset,
                EVENT_LIMIT,
                if (tabIndex in tabList.indices) tabList[tabIndex].type.lowercase() else "",
                startTimestamp,
                endTimestamp,
                price,
                categoryStr).collect {
                when (it) {
                    is ApiResponse.Success -> {
                        updateLiveListResult(it.data?.data, changeTab)
                        onSuccess()
                    }

                    is ApiResponse.Error -> {
                        // On a first page an error empties the list; on a later page it keeps the
                        // loaded items but resets offset to null and hasMore to false.
                        updateLiveListResult(null, changeTab)
                        onSuccess()
                    }

                    ApiResponse.Loading -> {}
                }
            }
        }
    }

    /**
     * On a later page the existing events come first and the new ones are added after them.
     * Duplicates by id are removed, keeping the first, so [a, b] plus [b, c] gives [a, b, c].
     * offset and hasMore always come from the new response.
     */
    private fun updateLiveListResult(localEventListResult: EventsListData?, changeTab: Boolean) {
        val localEventListData = LocalEventList()
        val eventList = arrayListOf<Event>()
        if (!changeTab && liveLocalEventListResult.value != null) {
            liveLocalEventListResult.value?.let { localEventListResult -> eventList.addAll(localEventListResult.eventsList) }
        }
        localEventListResult?.eventsList?.let { eventList.addAll(it) }
        localEventListData.eventsList.addAll(eventList.distinctBy { it.id })
        localEventListData.offset = localEventListResult?.offset
        localEventListData.hasMore = localEventListResult?.hasMore ?: false
        liveLocalEventListResult.value = localEventListData
    }

    fun addCalendar(id: String?) {
        viewModelScope.launch {
            // The service's answer is a cold flow: the request goes out only when it is collected.
            NBProtobufService.service.addCalendar(id).collect()
        }
    }

    fun fetchCategory() {
        viewModelScope.launch {
            NBProtobufService.service.fetchCategory().collect {
                when (it) {
                    is ApiResponse.Success -> {
                        // Old indices may not match the new list, so they are cleared before it is
                        // published.
                        categoryIndexHashSet.clear()
                        categoryList.value = it.data?.dataList
                    }

                    is ApiResponse.Error -> {
                        categoryIndexHashSet.clear()
                        categoryList.value = null
                    }

                    ApiResponse.Loading -> {}
                }
            }
        }
    }

    fun fetchPopularEventList(onSuccess: () -> Unit) {
        viewModelScope.launch {
            // Popular events use only the postal code and ignore the filters.
            NBProtobufService.service.fetchPopularEventList(LocationMgr.getInstance().currentLocation?.postalCode).collect {
                when (it) {
                    is ApiResponse.Success -> {
                        livePopularEventResult.value = it.data
                        onSuccess()
                    }

                    is ApiResponse.Error -> {
                        // The callback still runs on error, so callers can end their loading
                        // state.
                        livePopularEventResult.value = null
                        onSuccess()
                    }

                    ApiResponse.Loading -> {}
                }
            }
        }
    }

    companion object {
        /**
         * Page size passed as the limit of each fetchEventList request.
         */
        private const val EVENT_LIMIT = 10
    }
}

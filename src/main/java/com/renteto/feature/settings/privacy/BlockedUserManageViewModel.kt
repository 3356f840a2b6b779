/*
 * Holds the blocked-user list for the activity and pages it from the service ten at a time. It
 * keeps one BlockedUserResult in liveFeed, which the first page replaces and later pages extend in
 * place.
 */
package com.renteto.feature.settings.privacy

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renteto.api.NBService
import com.renteto.data.settings.BlockedUserResult
import app.coroutine.launchWithErrorHandler
import com.google.android.gms.common.util.CollectionUtils

class BlockedUserManageViewModel : ViewModel() {

    val liveFeed = MutableLiveData<BlockedUserResult>()

    fun fetchBlockedUserList(offset: Int) {
        viewModelScope.launchWithErrorHandler {
            // Pages are fetched 10 users at a time
            val result = NBService.service.getBlockedUsersList(10, offset)
            // Example: fetch(0) stores the page and sets nextIndex to 10. fetch(10) then appends
            // the next page, copies hasMore and raises nextIndex to 20, counting ten even if fewer
            // users came back.
            if (offset == 0) {
                liveFeed.value = result
                liveFeed.value?.nextIndex = 10
            } else {
                liveFeed.value?.apply {
                    hasMore = result.hasMore
                    if (!CollectionUtils.isEmpty(result.list)) {
                        list = list + result.list
                    }
                    nextIndex += 10
                }
            }
            liveFeed.postValue(liveFeed.value)
        }
    }
}

/*
 * Loads a media item's follower list in pages of 10 and publishes it through liveFeed. Each call
 * appends the fetched page to the list already held and stores the next cursor, while a call
 * without a cursor starts over from the fetched page.
 */
package com.renteto.feature.home.tab.inbox.message.followerlist

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutine.launchWithErrorHandler
import com.google.android.gms.common.util.CollectionUtils
import com.renteto.api.NBService

class FollowerListViewModel : ViewModel() {
    val liveFeed: MutableLiveData<InboxFollowerList> = MutableLiveData()

    fun getFollowerList(mediaId: String, cursor: String?) {
        launchWithErrorHandler(viewModelScope, null) {
            val result = NBService.service.getInboxFollowerList(mediaId, 10, cursor)
            // A null cursor means the first page, so the old list is dropped
            if (cursor == null) {
                liveFeed.setValue(null)
            }
            // After a reset this is null, so the fetched page itself becomes the held list below.
            val feedLiveData = liveFeed.value
            if (feedLiveData != null) {
                if (!CollectionUtils.isEmpty(result.followers)) {
                    // Appends in place, so the same object already held is posted again.
                    feedLiveData.followers.addAll(result.followers)
                    feedLiveData.cursor = result.cursor
                } else {
                    // An empty page clears the cursor, so the held followers stay and no next page
                    // is reported.
                    feedLiveData.cursor = null
                }
            } else {
                result.cursor = result.cursor
            }
            liveFeed.postValue(feedLiveData ?: result)
        }
    }
}

/*
 * Feeds the shared community list with the posts for one hashtag. init stores the hashtag,
 * publishes its name and starts a refresh. fetchData then loads pages by the hashtag's id and
 * copies any description from the response into descriptionVal. Before init, fetchData returns
 * null.
 */
package com.renteto.feature.community.hashtag

import com.renteto.data.channel.Channel
import com.renteto.data.community.CommunityHashtag
import com.renteto.data.community.CommunityList
import com.renteto.feature.community.CommunityListViewModel
import kotlinx.coroutines.flow.MutableStateFlow

class CommunityHashtagViewModel : CommunityListViewModel() {
    private val _hashtag = MutableStateFlow<CommunityHashtag?>(null)
    val hashtagVal = MutableStateFlow("")
    val descriptionVal = MutableStateFlow("")
    val showHashtagInToolbar = MutableStateFlow(false)

    override fun getImpressionChannel(): Channel {
        return Channel("k122728", "zest_hashtag", "")
    }

    override suspend fun fetchData(
        start: Int,
        pageSize: Int,
        referDocId: String?,
        forceDocId: String?,
    ): CommunityList? {
        // A fetch from offset 0 is a fresh load, so the ids collected from earlier pages are
        // cleared.
        if (start == 0) {
            existingIds.clear()
        }
        // Null until init runs, or when the hashtag has no id; either way no request is made.
        val hashtag = _hashtag.value ?: return null
        val id = hashtag.id ?: return null
        val communityList =
            communityRepository.getHashtagCommunity(id, start, pageSize)
        // Only a non-null desc overwrites the text, so a response without one keeps the previous
        // description.
        communityList?.hashtag_info?.desc?.also {
            descriptionVal.value = it
        }
        return communityList
    }

    fun init(hashtag: CommunityHashtag) {
        // The hashtag is stored before onRefresh is called, so a fetch started by the refresh can
        // read it.
        _hashtag.value = hashtag
        hashtagVal.value = hashtag.name
        onRefresh()
    }

    fun updateShowHashtag(show: Boolean) {
        showHashtagInToolbar.value = show
    }
}

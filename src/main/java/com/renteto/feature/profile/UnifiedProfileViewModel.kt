/*
 * Holds the state behind a profile screen: the profile, its typed feeds and share link, plus the
 * reaction and history lists that also decide a default tab. initProfileAndFeedList loads the
 * profile from NBService into LiveData. fetchMore, fetchMoreHistory and fetchMoreReaction append
 * pages in place to the stored result objects and then post those same objects again. Reaction
 * results take their avatar and name from liveUnifiedProfileResult, so order matters: if reactions
 * arrive first, initProfileAndFeedList fills these in later. initMeDefaultTab starts three loads
 * and observes them, and setMeDefaultTabNameFun ranks reaction over saved over history.
 */
package com.renteto.feature.profile

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutine.CoroutineLauncher
import app.misc.SavedListSyncTask
import app.util.SpUtils
import com.renteto.api.APIException
import com.renteto.api.NBService
import com.renteto.data.LockInfo
import com.renteto.data.News
import com.renteto.feature.content.social.bean.SocialProfile
import com.renteto.feature.profile.v1.GetHistoryResult
import com.renteto.feature.profile.v1.GetReactionResult
import org.json.JSONObject
import concurrent.BackgroundExecutor2
import melritro.ChannelSyncManager
import app.push.AppState
import androidx.appcompat.app.AppCompatActivity

/**
 * All requests run in viewModelScope, so pending work is cancelled when the ViewModel is cleared.
 */
class UnifiedProfileViewModel : ViewModel() {

    var isMiniDrama = false

    var lockInfo: LockInfo? = null

    var currentTabName: String? = null

    var parentSrc: String? = null

    var self = false

    var meDefaultTabName: String? = null

    val liveProfile: MutableLiveData<SocialProfile> = MutableLiveData()

    val liveFeedList: MutableLiveData<List<ProfileTypedFeed>> = MutableLiveData()

    val liveShareUrl: MutableLiveData<String> = MutableLiveData()

    val liveUnifiedProfileResult: MutableLiveData<UnifiedProfileResult> = MutableLiveData()

    val liveReactionResult: MutableLiveData<GetReactionResult?> = MutableLiveData()

    val liveHistoryResult: MutableLiveData<GetHistoryResult?> = MutableLiveData()

    /**
     * Multiplier for the page size in reFetchReactionList; it starts at 1 and rises by one after
     * each successful fetchMoreReaction, so a refetch still covers every page already shown.
     */
    private var reactionGetCount = 1

    fun initProfileAndFeedList(
        profile: SocialProfile?,
        profileId: String?,
        handleExceptionUnit: ((Exception) -> Unit)?
    ) {
        if (profile != null) {
            liveProfile.value = profile
        }
        // The dismissal timestamp is read only for the user's own profile, and a stored 0 becomes
        // null instead of being passed on.
        val contactsCardDismissedTimestamp = if (self) {
            SpUtils.getDefault().getLong(0L, "profile_card_dismissed_timestamp")
                .takeIf { it != 0L }
        } else {
            null
        }

        CoroutineLauncher.launchWithErrorHandler(
            scope = viewModelScope,
            handler = handleExceptionUnit
        ) {
            val service = NBService.service
            val result = service.getProfileByType(profile?.mediaId, profileId, contactsCardDismissedTimestamp, "all")
            isMiniDrama = result.isMiniDrama
            lockInfo = result.lockInfo
            // Feeds with no documents are dropped, and a null list leaves the previous value in
            // place.
            result.typedFeedList?.let { feedList ->
                liveFeedList.value = feedList.filter { it.documents.isNotEmpty() }
            }
            val shareUrl = result.shareUrl
            if (shareUrl != null) {
                liveShareUrl.value = shareUrl
            }
            // For the own profile, the result's profile fields are replaced with
            // SelfProfileManager's current info, and liveProfile is not updated here.
            if (self) {
                result.profileInfo = SelfProfileManager.liveInfo.value
                result.profile = SelfProfileManager.liveInfo.value?.socialProfile
            } else {
                result.profile?.let { socialProfile ->
                    liveProfile.value = socialProfile
                }
            }
            // If reactions loaded before this result, avatar and name are filled in now. Non-blank
            // profileInfo values win, and the social profile's icon and name are the fallback.
            liveReactionResult.value?.let {
                it.avatar = if (result.profileInfo?.profile.isNullOrBlank()) {
                    result.profile?.icon
                } else {
                    result.profileInfo?.profile
                }
                it.name = if (result.profileInfo?.nickName.isNullOrBlank()) {
                    result.profile?.name
                } else {
                    result.profileInfo?.nickName
                }
                liveReactionResult.value = it
            }
            // Setting the same value again notifies observers, so history views redraw once the
            // profile has arrived.
            liveHistoryResult.value = liveHistoryResult.value
            // Posted last, so observers of this result see isMiniDrama, lockInfo and the other
            // LiveData already updated.
            liveUnifiedProfileResult.value = result
        }
    }

    fun fetchMore(type: String, token: MoreToken) {
        // Does nothing unless the profile and feed list are loaded and a feed of this type exists.
        val profile = liveProfile.value ?: return
        val feedList = liveFeedList.value ?: return
        val feed = feedList.firstOrNull { it.type == type } ?: return

        // On failure the feed's moreToken is cleared, so no further load-more is offered, and the
        // list is posted again.
        CoroutineLauncher.launchWithErrorHandler(
            scope = viewModelScope,
            handler = {
                feed.moreToken = null
                liveFeedList.value = feedList
            }
        ) {
            val moreResult = NBService.service.getProfileMoreDocs(
                profile.mediaId,
                type,
                token.size,
                token.offset
            )
            val newTypedFeed = moreResult.typedFeedList?.find { it.type == type }
            // A missing or empty page counts as the end of that feed.
            if (newTypedFeed == null || newTypedFeed.documents.isEmpty()) {
                feed.moreToken = null
                liveFeedList.value = feedList
                return@launchWithErrorHandler
            }

            // append the new documents to the existing feed
            feed.documents.addAll(newTypedFeed.documents)
            // The returned token replaces the old one, and a null token ends paging for this feed.
            feed.moreToken = newTypedFeed.moreToken
            // The same list object is posted again, so observers are notified of the in-place
            // change.
            liveFeedList.value = feedList
        }
    }

    fun reFetchReactionList(mediaId: String?, profileId: String?) {
        CoroutineLauncher.launchWithErrorHandler(
            scope = viewModelScope,
            handler = ::onReactionFetchError
        ) {
            // Reloads from the start with a null cursor, asking for 10 times reactionGetCount
            // items; after two fetchMoreReaction calls that is 30.
            val result = NBService.service.getReactionList(mediaId, profileId, null, 10 * reactionGetCount)
            // Uses the same avatar and name rule as initProfileAndFeedList; if no profile result
            // is loaded yet, both become null.
            result.avatar = if (liveUnifiedProfileResult.value?.profileInfo?.profile != null && !liveUnifiedProfileResult.value?.profileInfo?.profile.isNullOrBlank()) {
                liveUnifiedProfileResult.value?.profileInfo?.profile
            } else {
                liveUnifiedProfileResult.value?.profile?.icon
            }
            result.name = if (liveUnifiedProfileResult.value?.profileInfo?.nickName != null && !liveUnifiedProfileResult.value?.profileInfo?.nickName.isNullOrBlank()) {
                liveUnifiedProfileResult.value?.profileInfo?.nickName
            } else {
                liveUnifiedProfileResult.value?.profile?.name
            }
            liveReactionResult.value = result
            result.reactionList.size
            if (result.reactionList.isNotEmpty()) {
                result.reactionList[0].docid
            }
        }
    }

    fun reFetchReactionList() {
        // Uses the ids from the last profile result and does nothing if none is loaded.
        val unifiedResult = liveUnifiedProfileResult.value ?: return
        reFetchReactionList(unifiedResult.profile?.mediaId, unifiedResult.profileId)
    }

    private fun onReactionFetchError(exception: Exception) {
        // Error code 265 replaces the result with an empty one marked isAll = false; any other
        // error just posts the current value again.
        if (exception is APIException && exception.mErrorCode == 265) {
            liveReactionResult.value = GetReactionResult(JSONObject()).apply {
                isAll = false
            }
        } else {
            liveReactionResult.value = liveReactionResult.value
        }
        exception.message
    }

    /**
     * Keeps meDefaultTabName in step: an empty list clears the reaction tab only if it was the
     * default, and a non-empty list proposes it.
     */
    private fun onReactionResultUpdated(reactionResult: GetReactionResult?) {
        if (reactionResult == null || reactionResult.reactionList.isEmpty()) {
            if ("type_reaction" == meDefaultTabName) {
                meDefaultTabName = null
            }
        } else {
            setMeDefaultTabNameFun("type_reaction")
        }
    }

    /**
     * Same rule for the saved tab, driven by ChannelSyncManager's saved list.
     */
    private fun onSavedListUpdated(savedList: List<*>?) {
        if (savedList == null || savedList.isEmpty()) {
            if ("type_saved" == meDefaultTabName) {
                meDefaultTabName = null
            }
        } else {
            setMeDefaultTabNameFun("type_saved")
        }
    }

    /**
     * Mirrors onReactionFetchError for history, including the special handling of code 265.
     */
    private fun onHistoryFetchError(exception: Exception) {
        if (exception is APIException && exception.mErrorCode == 265) {
            liveHistoryResult.value = GetHistoryResult(JSONObject()).apply {
                isAll = false
            }
        } else {
            liveHistoryResult.value = liveHistoryResult.value
        }
    }

    /**
     * Same rule for the history tab; a null result or null newsList counts as empty.
     */
    private fun onHistoryResultUpdated(historyResult: GetHistoryResult?) {
        if (historyResult?.newsList == null || historyResult.newsList.isEmpty()) {
            if ("type_history" == meDefaultTabName) {
                meDefaultTabName = null
            }
        } else {
            setMeDefaultTabNameFun("type_history")
        }
    }

    /**
     * Returns true only when both lists are non-null, have the same size and are equal pair by
     * pair. A null and a null give false, so the caller posts the new value.
     */
    private fun isSameNewsList(old: List<News>?, new: List<News>?): Boolean {
        var isSame = true
        if (old?.size == null || new?.size == null || old.size != new.size) {
            isSame = false
        } else {
            for (i in old.indices) {
                if (old[i] != new[i]) {
                    isSame = false
                    break
                }
            }
        }
        return isSame
    }

    // Tab priority: reaction, then saved, then history
    private fun setMeDefaultTabNameFun(tabType: String) {
        // Order of arrival does not matter: if history was set first and reactions arrive later,
        // reaction replaces it, but a saved update never displaces reaction. Unknown types are
        // ignored.
        when (tabType) {
            "type_reaction" -> meDefaultTabName = tabType
            "type_saved" -> if ("type_reaction" != meDefaultTabName) {
                meDefaultTabName = tabType
            }
            "type_history" -> if ("type_reaction" != meDefaultTabName && "type_saved" != meDefaultTabName) {
                meDefaultTabName = tabType
            }
        }
    }

    fun fetchHistoryList(cursor: String?) {
        CoroutineLauncher.launchWithErrorHandler(
            viewModelScope,
            ::onHistoryFetchError
        ) {
            val oldHistory = liveHistoryResult.value
            // Refetches as many items as are already loaded, at least 10 and at most 200: 5 loaded
            // gives 10, 37 gives 37, and 250 gives 200.
            val histCountToFetch = if (oldHistory == null || oldHistory.newsList.size < 10) {
                10
            } else {
                oldHistory.newsList.size
            }.let {
                if (it <= 200) {
                    it
                } else {
                    200
                }
            }
            val newHistory = NBService.service
                .getHistoryList(cursor, histCountToFetch)
            // Posts only when the cursor or contents changed, which avoids needless observer
            // calls.
            if (oldHistory == null ||
                oldHistory.cursor != newHistory.cursor ||
                !isSameNewsList(oldHistory.newsList, newHistory.newsList)
            ) {
                liveHistoryResult.value = newHistory
            }
        }
    }

    fun fetchMoreHistory(cursor: String) {
        // Needs a loaded history. It appends a 10-item page to the existing result object, and
        // errors go to a null handler.
        val historyResult = liveHistoryResult.value ?: return
        CoroutineLauncher.launchWithErrorHandler(viewModelScope, null) {
            val histCountToFetch = 10
            val newHistory = NBService.service
                .getHistoryList(cursor, histCountToFetch)
            historyResult.newsList.addAll(newHistory.newsList)
            historyResult.cursor = newHistory.cursor
            liveHistoryResult.value = historyResult
        }
    }

    fun fetchMoreReaction(cursor: String) {
        // Needs both the profile result and a reaction result. reactionGetCount rises only after
        // the request succeeds.
        val unifiedProfileResult = liveUnifiedProfileResult.value ?: return
        val reactionResult = liveReactionResult.value ?: return
        CoroutineLauncher.launchWithErrorHandler(viewModelScope, null) {
            val histCountToFetch = 10
            val newReaction = NBService.service.getReactionList(unifiedProfileResult.profile?.mediaId, unifiedProfileResult.profileId, cursor, histCountToFetch)
            reactionGetCount++
            reactionResult.reactionList.addAll(newReaction.reactionList)
            reactionResult.cursor = newReaction.cursor
            liveReactionResult.value = reactionResult
        }
    }

    fun initMeDefaultTab(activity: AppCompatActivity) {
        // The initial reaction fetch passes no mediaId and uses the current profile id from
        // AppState.
        reFetchReactionList(null, AppState.getCurrentProfileId())
        liveReactionResult.observe(activity) { onReactionResultUpdated(it) }

        // The saved list is synced on a background executor. All three observers are bound to the
        // activity's lifecycle and feed setMeDefaultTabNameFun.
        BackgroundExecutor2.executor.execute(SavedListSyncTask(0))
        ChannelSyncManager.getInstance().getLiveSavedList().observe(activity) { onSavedListUpdated(it) }

        fetchHistoryList(null)
        liveHistoryResult.observe(activity) { onHistoryResultUpdated(it) }
    }
}

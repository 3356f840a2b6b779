package com.renteto.feature.content.social

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.renteto.api.BaseAPI
import com.renteto.api.EasyListener
import com.renteto.feature.content.social.bean.SocialProfile

/**
 * Null is invalid, but an empty list is valid; any profile with an empty name or icon makes the
 * whole list invalid.
 */
val ArrayList<SocialProfile>?.isValid: Boolean
    get() {
        if (this == null) {
            return false
        }
        if (this.size > 0) {
            for (np in this) {
                if (TextUtils.isEmpty(np.name) || TextUtils.isEmpty(np.icon)) {
                    return false
                }
            }
        }
        return true
    }

/**
 * Stable partition: updated profiles first, then the rest, each group in original order. Returns a
 * new list and leaves the receiver unchanged.
 */
fun ArrayList<SocialProfile>.sorted(): ArrayList<SocialProfile> {
    val list = ArrayList<SocialProfile>()
    for (profile in this) {
        if (profile.isUpdated) {
            list.add(profile)
        }
    }
    for (profile in this) {
        if (!profile.isUpdated) {
            list.add(profile)
        }
    }
    return list
}

/**
 * The media accounts the user follows: fetched from the server with their red dots, changed by
 * startFollow, and published in followUpdate (updated profiles first) for the follow buttons and
 * lists.
 */
object FollowingSocialProfileManager {

    /** Null until the first fetch or follow. */
    @JvmStatic
    val followUpdate = MutableLiveData<ArrayList<SocialProfile>>()

    /** Set by a follow change; the following feed reloads on its next refresh and clears it. */
    @JvmStatic
    var shouldReloadFollowingList = false

    /** The answer to one startFollow: the follow state the account now has. */
    fun interface FollowCallback {
        fun onFollowResult(followed: Boolean)
    }

    fun fetchFollowingPublisherRedDots() {
        FollowingListApi(object : EasyListener() {
            override fun onAllFinish(api: BaseAPI) {
                if (api.isSuccessful) {
                    followUpdate.postValue((api as FollowingListApi).profiles.sorted())
                }
            }
        }).dispatch()
    }

    /** Refreshes the list (and its red dots) when the app comes back to the front. */
    @JvmStatic
    fun getFollowingFeedUpdate() {
        fetchFollowingPublisherRedDots()
    }

    /**
     * Follows or unfollows [profile]; on success the profile and the list take the new state and
     * [callback] is told. A failed request changes nothing.
     */
    @JvmStatic
    @JvmOverloads
    fun startFollow(profile: SocialProfile, toFollow: Boolean, callback: FollowCallback? = null) {
        follow(profile, toFollow) { success ->
            if (success) {
                callback?.onFollowResult(toFollow)
            }
        }
    }

    /** The request of startFollow, telling [done] whether it succeeded. */
    internal fun follow(profile: SocialProfile, toFollow: Boolean, done: (Boolean) -> Unit) {
        SocialFollowApi(object : EasyListener() {
            override fun onAllFinish(api: BaseAPI) {
                if (api.isSuccessful) {
                    profile.isFollowed = toFollow
                    profile.followInited = true
                    Handler(Looper.getMainLooper()).post {
                        val list = ArrayList(followUpdate.value ?: ArrayList())
                        list.removeAll { it.mediaId == profile.mediaId }
                        if (toFollow) {
                            list.add(profile)
                        }
                        followUpdate.value = list
                    }
                    shouldReloadFollowingList = true
                }
                done(api.isSuccessful)
            }
        }, profile.mediaId, toFollow).dispatch()
    }

    /** The user opened this account's page: its red dot goes away. */
    @JvmStatic
    fun updateFollowingMediaRedDot(mediaId: String) {
        val list = followUpdate.value ?: return
        val profile = list.firstOrNull { it.mediaId == mediaId && it.isUpdated } ?: return
        profile.updated = false
        followUpdate.postValue(ArrayList(list).sorted())
    }

    /** Forgets the list (another account signs in). */
    fun clear() {
        followUpdate.postValue(ArrayList())
        shouldReloadFollowingList = true
    }
}

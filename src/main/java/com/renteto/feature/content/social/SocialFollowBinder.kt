package com.renteto.feature.content.social

import com.renteto.feature.content.binder.UIHolder
import com.renteto.feature.content.social.bean.SocialProfile
import java.util.Collections
import java.util.WeakHashMap

/**
 * The one follow state of a media account that every follow button and card showing it binds
 * to: a switch made from one of them reaches all.
 */
class SocialFollowBinder private constructor(val bean: SocialProfile) {

    interface Callback {
        fun onSwitchSuccess(followed: Boolean)
        fun onSwitchFailed(followed: Boolean)
    }

    private val holders: MutableSet<UIHolder<SocialProfile>> = Collections.newSetFromMap(WeakHashMap())

    /** The holder shows the current state at once and each change after. */
    fun bind(holder: UIHolder<SocialProfile>) {
        holders.add(holder)
        holder.update(bean)
    }

    fun unbind(holder: UIHolder<SocialProfile>) {
        holders.remove(holder)
    }

    /**
     * Follows an account not followed, unfollows a followed one; [cb] gets the state asked for,
     * as a success or a failure.
     */
    fun switchState(cb: Callback?) {
        val toFollow = !bean.isFollowed
        FollowingSocialProfileManager.follow(bean, toFollow) { success ->
            if (success) {
                notifyHolders()
                cb?.onSwitchSuccess(toFollow)
            } else {
                cb?.onSwitchFailed(toFollow)
            }
        }
    }

    /** Sets the state without a request (it was changed elsewhere). */
    fun setFollowStatusForce(followed: Boolean) {
        bean.isFollowed = followed
        bean.followInited = true
        notifyHolders()
    }

    private fun notifyHolders() {
        for (holder in holders.toList()) {
            holder.update(bean)
        }
    }

    companion object {
        private val binders = HashMap<String, SocialFollowBinder>()

        /** Null for an account without an id. */
        @JvmStatic
        fun findBinder(profile: SocialProfile): SocialFollowBinder? {
            val mediaId = profile.mediaId
            if (mediaId.isNullOrEmpty()) {
                return null
            }
            return binders.getOrPut(mediaId) { SocialFollowBinder(profile) }
        }
    }
}

package com.renteto.feature.content.social

import android.text.TextUtils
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

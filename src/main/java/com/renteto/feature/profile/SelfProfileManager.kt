/*
 * Keeps one process-wide ProfileInfo in LiveData. getPrivacyInfo and getUserEmail read only that
 * value, so they return null until something sets liveInfo. loadProfileInfo hands over the cached
 * value at once, or else fetches it through ProfileInfoApi.
 */
package com.renteto.feature.profile

import androidx.lifecycle.MutableLiveData
import com.renteto.api.profile.ProfileInfoApi
import com.renteto.data.PrivacyInfo
import com.renteto.data.ProfileInfo

object SelfProfileManager {

    @JvmStatic
    val liveInfo = MutableLiveData<ProfileInfo>()

    @JvmStatic
    fun loadProfileInfo(onSuccess: (info: ProfileInfo)->Unit) {
        val cached = liveInfo.value
        if (cached != null) {
            onSuccess(cached)
        } else {
            // The callback runs only when the request succeeds and returns a non-null profile;
            // otherwise it is never called.
            ProfileInfoApi {
                val api = it as ProfileInfoApi
                if (api.isSuccessful) {
                    api.profile?.let(onSuccess)
                }
            }.dispatch()
        }
    }

    @JvmStatic
    fun getPrivacyInfo(): PrivacyInfo? {
        return liveInfo.value?.privacy
    }

    @JvmStatic
    fun getUserEmail(): String? {
        return liveInfo.value?.email
    }
}

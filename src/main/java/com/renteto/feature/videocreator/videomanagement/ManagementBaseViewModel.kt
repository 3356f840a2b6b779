/*
 * Base view model for the creator's content management screens. Subclasses load a feed's first
 * page and later pages. initProfile loads the creator profile from the network, caches it in
 * GlobalDataCache and publishes it through LiveData, along with any community join data.
 */
package com.renteto.feature.videocreator.videomanagement

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.coroutine.launchWithErrorHandler
import com.renteto.api.NBService
import com.renteto.data.GlobalDataCache
import com.renteto.feature.content.social.bean.SocialProfile
import com.renteto.feature.profile.JoinCommunityData
import com.renteto.feature.profile.UnifiedProfileResult
import com.renteto.feature.videocreator.videomanagement.list.VideoManagementMoreToken

abstract class ManagementBaseViewModel: ViewModel() {
    abstract fun fetchInit(cType: String = "native_video", isEnd: Boolean = false)
    abstract fun fetchMore(token: VideoManagementMoreToken, cType: String = "native_video")

    val liveProfile = MutableLiveData<SocialProfile>()
    val liveJoinCommunityData = MutableLiveData<JoinCommunityData>()

    fun initProfile(profile: SocialProfile) {
        viewModelScope.launchWithErrorHandler {
            val result: UnifiedProfileResult = NBService.service.getUgcProfileInfo()
            result.profile?.let {
                GlobalDataCache.getInstance().setUgcProfile(it)
                liveProfile.value = it
            }
            result.joinCommunityData?.let {
                liveJoinCommunityData.value = it
            }
        }

        // This is called right after the profile coroutine is launched, not after it finishes, so
        // the first native_video feed page is requested at the same time as the profile.
        fetchInit()
    }
}

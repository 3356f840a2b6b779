/*
 * Implements the VideoCreator interface by forwarding the creator feature's requests to app-wide
 * services: analytics routing, the shared GlobalDataCache, location helpers, Glide image loading,
 * theme handling and the static LiveData fields of UgcManagementViewModel. It holds no state of
 * its own, since click timing lives in ClickDebounce and profile data lives in GlobalDataCache.
 * syncUgcProfileInfo writes the UGC profile into that cache, and getUgcProfilePostCount reads it
 * back, returning 0 until a profile has been stored.
 */
package com.renteto.feature.videocreator

import debounce.ClickDebounce
import android.app.Activity
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.widget.ImageView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.analytics3.EventRouter
import app.analytics3.ProtoEventTask
import app.analytics3.TrackingEvent2
import app.common.ui.LocationHelper2
import app.common.ui.StoragePaths
import app.coroutine.launchWithErrorHandler
import app.glide.GlideRequests
import app.glide.ImageUrlHelper
import app.logging.TaskScheduler
import app.util.PreferenceStore
import app.weather.Location2
import com.bumptech.glide.Glide
import com.google.gson.JsonObject
import com.google.protobuf.Message
import com.renteto.api.NBService
import com.renteto.api.profile.ProfileInfoApi
import com.renteto.data.GlobalDataCache
import com.renteto.data.location.LocationMgr
import com.renteto.feature.community.growthcard.GlobalGrowthDialogLauncher
import com.renteto.feature.guide.login.account.ParticleAccount
import com.renteto.feature.videocreator.model.MediaInfo
import com.renteto.feature.videocreator.post.data.Location
import com.renteto.feature.videocreator.videomanagement.UgcManagementViewModel
import com.renteto.infra.ui.AppSessionTracker
import com.renteto.infra.ui.BaseToolbarActivity
import com.renteto.infra.ui.ThemeManager
import events.CommentCountEvent

class VideoCreatorImpl : VideoCreator {

    override fun reportProtoTrackerEvent(
        eventName: CommentCountEvent,
        params: Message,
        ampOutOfSession: Boolean
    ) {
        // The priority comes from the event itself, and the task is queued on the main thread
        // rather than sent from the caller's thread.
        val priority = eventName.priority
        TaskScheduler.postToMainThread(
            ProtoEventTask(
                params,
                priority,
                eventName,
                ampOutOfSession
            )
        )
    }

    override fun reportTracker(eventName: String, jo: JsonObject) {
        // Looks up the enum constant by its eventName string; a name with no matching constant
        // makes !! throw before anything is logged.
        val event = TrackingEvent2.values().firstOrNull {
            eventName == it.eventName
        }!!
        EventRouter.logEventWithDefaults(event, jo)
    }

    override fun getUgcProfilePostCount(): Long {
        return GlobalDataCache.getInstance().ugcProfile?.post ?: 0L
    }

    override fun getMediaInfo(): MediaInfo? {
        return GlobalDataCache.getInstance().getMediaInfo()
    }

    override fun isFastClick(): Boolean {
        // Clicks within one second of the previous one count as fast
        val currentTimeMillis = System.currentTimeMillis()
        val isFast = currentTimeMillis - ClickDebounce.lastClickTime < 1000L
        // The timestamp is updated on every call, fast or not, so taps 800 ms apart stay fast
        // indefinitely: with a last click at 5000 and now 5800, 800 < 1000 gives true.
        ClickDebounce.lastClickTime = currentTimeMillis
        return isFast
    }

    override fun getGoogleMapKeyRes(): Int {
        return R.string.google_maps_api_key
    }

    override fun getFullImageUrl(url: String, size: Int): String? {
        return ImageUrlHelper.getImageUrl(size, url)
    }

    override fun getUserId(): Int {
        return GlobalDataCache.getInstance().activeAccount.userId
    }

    override fun handlePostCommunitySuccess() {
        PreferenceStore.putBoolean("community_request_growth_card_enabled", true)
        GlobalGrowthDialogLauncher.launchIfNeeded(true, "posts")
    }

    override fun getCurrentLocation(): Location2? {
        return LocationMgr.getInstance().getCurrentLocation()
    }

    override fun updateStatusBarColorForAndroid15(activity: Activity, darkMode: Boolean) {
        ThemeManager.setStatusBarLightAppearance(activity, darkMode)
    }

    override fun getGpsLocation(): Location? {
        // Returns null when no fix has been recorded yet; otherwise latitude and longitude go into
        // the feature's own Location type.
        val location = LocationHelper2.lastLocation ?: return null
        return Location(location.latitude, LocationHelper2.lastLocation.longitude)
    }

    override fun refreshVideoTabInMePage() {
        UgcManagementViewModel.liveFeedForVideo?.let {
            // Reposting the current value, even null, makes observers run again without changing
            // the data, and postValue may be called from any thread. Nothing happens when the
            // field is null.
            val currentVideoFeed = it.value
            it.postValue(currentVideoFeed)
        }
    }

    override fun refreshPostTabInMePage() {
        UgcManagementViewModel.liveFeedForPost?.let {
            val currentPostFeed = it.value
            it.postValue(currentPostFeed)
        }
    }

    override fun refreshCommunityTabInMePage(forceRefresh: Boolean?) {
        if (forceRefresh == true) {
            // Only an explicit true forces a refresh; null and false fall through to reposting the
            // feed. Assigning value directly, unlike postValue, must happen on the main thread.
            UgcManagementViewModel.forceRefreshCommunity.value = true
        } else {
            UgcManagementViewModel.liveFeedForCommunity?.let {
                val feed = it.value
                it.postValue(feed)
            }
        }
    }

    override fun getDeeplinkToVideoManagement(
        refreshType: String?,
        source: String?,
        snackBarType: String?
    ): Uri {
        // normalizeScheme lowercases the scheme; the query parameters are appended in the order
        // given.
        return Uri.Builder().scheme("dalnelin").authority("videomanagement")
                .appendQueryParameter("refresh_type", refreshType)
                .appendQueryParameter("source", source)
                .appendQueryParameter("snackbar_type", snackBarType)
                .build()
                .normalizeScheme()
    }

    override fun loadProfileInfo(liveData: MutableLiveData<String>) {
        ProfileInfoApi { api ->
            val infoAPI = api as ProfileInfoApi
            // A failed request posts nothing, so observers keep the previous value. A successful
            // one with no email posts an empty string.
            if (infoAPI.isSuccessful) {
                val email = infoAPI.profile?.email ?: ""
                liveData.postValue(email)
            }
        }.dispatch()
    }

    override fun loadSelfProfileImage(imageView: ImageView) {
        val profile: ParticleAccount = GlobalDataCache.getInstance().activeAccount
        val imagePath = profile.profileImage
        imageView.setImageResource(R.drawable.pa_default_profile_icon_new)
        // A null username or empty image path keeps the default icon. A path ending in
        // user_default.png switches to a different drawable. Any other path is turned into a URL
        // with size 0 and loaded by Glide over the placeholder.
        if (profile.username != null && !TextUtils.isEmpty(imagePath)) {
            if (imagePath.endsWith("user_default.png")) {
                imageView.setImageResource(R.drawable.image_default_profile_pic)
            } else {
                val url = ImageUrlHelper.getImageUrl(0, profile.profileImage)
                (Glide.with(imageView.context) as GlideRequests)
                    .loadFromString(url)
                    .into(imageView)
            }
        } else {
            imageView.setImageResource(R.drawable.pa_default_profile_icon_new)
        }
    }

    override fun loadImage(context: Context, imageView: ImageView, url: String) {
        (Glide.with(context) as GlideRequests)
            .loadFromString(url)
            .into(imageView)
    }

    override fun checkActivityName(activity: Activity, activityName: String): Boolean {
        return activity.javaClass.simpleName.equals(activityName)
    }

    override fun getInternalCacheBasePath(): String = StoragePaths.getInternalCacheBasePath()

    override fun syncUgcProfileInfo() {
        val activity = AppSessionTracker.InstanceHolder.instance.currentActivity
        // Only proceeds when the current activity is a BaseToolbarActivity, whose lifecycleScope
        // is passed in to launch the request; otherwise nothing is fetched.
        if (activity !is BaseToolbarActivity) return
        launchWithErrorHandler(activity.lifecycleScope, null) {
            val profile = NBService.service.getUgcProfileInfo().profile
            // A response without a profile leaves the cached one in place.
            if (profile != null) {
                GlobalDataCache.getInstance().setUgcProfile(profile)
            }
        }
    }
}

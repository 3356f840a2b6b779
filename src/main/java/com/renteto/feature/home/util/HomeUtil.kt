/*
 * Holds home-screen tag constants and small static helpers: gating a video upload behind creator
 * permission or onboarding, spotting deep-link intents, mapping a tab tag to its bottom-bar view
 * id and logging page views for some tags. The tag strings link getTabId and logChangePage, and
 * every helper is stateless and @JvmStatic so Java callers can skip INSTANCE.
 */
package com.renteto.feature.home.util

import events.EventLogger
import android.content.Intent
import androidx.annotation.IdRes
import androidx.lifecycle.lifecycleScope
import androidx.appcompat.app.AppCompatActivity
import com.renteto.api.NBService
import com.renteto.data.GlobalDataCache
import com.renteto.feature.video.stream.onboarding.VideoOnBoardingActivity
import com.renteto.feature.video.trackevent.VideoTrackHelper
import com.renteto.feature.videocreator.VideoCreatorUtils
import com.renteto.R
import app.coroutine.launchWithErrorHandler
import dispatchers.AppDispatchers
import kotlinx.coroutines.withContext

object HomeUtil {

    const val CHANNEL_NAME_CREATE_POST = "Create"
    const val CHANNEL_NAME_HOME = "Home"

    const val TAG_FOLLOWING = "following"
    const val TAG_INBOX = "inbox"
    const val TAG_COMMUNITY = "community"
    const val TAG_CHANNEL = "channel"
    const val TAG_VIDEO = "video"
    const val TAG_POSTS = "posts"
    const val TAG_ME = "me"
    const val TAG_ME_PROFILE = "me_profile"

    @JvmStatic
    fun activateVideoUploadIfNeeded(
        activity: AppCompatActivity,
        source: String,
        needOnBoarding: Boolean,
        postAction: () -> Unit,
    ) {
        // Checked in order: an existing upload right runs postAction at once, otherwise onboarding
        // opens if asked for, and only then is permission requested over the network.
        when {
            VideoCreatorUtils.canUploadVideo() -> {
                postAction.invoke()
            }

            needOnBoarding -> {
                VideoOnBoardingActivity.start(activity, source, 3)
            }

            else -> {
                // postAction still runs on the main thread when the service returns null; it is
                // skipped only if the call throws, because the withContext line is then never
                // reached.
                activity.lifecycleScope.launchWithErrorHandler(null) {
                    val creator = NBService.service.addUploadVideoPermission()
                    if (creator != null) {
                        VideoTrackHelper.reportNewCreator(source)
                        GlobalDataCache.getInstance().mediaInfo = creator
                    }
                    withContext(AppDispatchers.main) { postAction.invoke() }
                }
            }
        }
    }

    @JvmStatic
    fun isFromDeepLink(i: Intent): Boolean {
        // An intent with ACTION_VIEW but no data URI returns false.
        return Intent.ACTION_VIEW == i.action && i.data != null
    }

    @IdRes
    @JvmStatic
    fun getTabId(tag: String?): Int {
        // Returns 0 for null, unknown tags, TAG_FOLLOWING and TAG_POSTS, while TAG_CHANNEL selects
        // the home tab.
        return when (tag) {
            TAG_INBOX -> R.id.tab_inbox_navi_bar
            TAG_COMMUNITY -> R.id.tab_community_navi_bar
            TAG_CHANNEL -> R.id.tab_home_navi_bar
            TAG_VIDEO -> R.id.tab_videos_navi_bar
            TAG_ME, TAG_ME_PROFILE -> R.id.tab_me_navi_bar
            else -> 0
        }
    }

    @JvmStatic
    fun logChangePage(tag: String?) {
        // Only three tags log an event, and all others, including null, log nothing.
        when (tag) {
            TAG_FOLLOWING -> EventLogger.trackEvent("Following Page", null, false, false)
            TAG_INBOX -> EventLogger.trackEvent("Inbox Page", null, false, false)
            TAG_ME -> EventLogger.trackEvent("Me Page", null, false, false)
        }
    }
}

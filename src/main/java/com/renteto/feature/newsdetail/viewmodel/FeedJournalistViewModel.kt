/*
 * Keeps a local map of media id to follow state, seeded from the shared followed-profile list, and
 * sends follow clicks to the follow manager and event loggers. onClickFollow does not change the
 * map; setFollow does.
 */
package com.renteto.feature.newsdetail.viewmodel

import androidx.lifecycle.ViewModel
import com.renteto.feature.content.report.SocialReport
import com.renteto.feature.content.social.FollowingSocialProfileManager
import com.renteto.feature.content.social.bean.SocialProfile
import com.renteto.feature.content.social.trackevent.SocialDetailTracker
import ads.events.FeedEventLogger
import app.source.SourcePage

class FeedJournalistViewModel : ViewModel() {

    /**
     * A true entry means followed. Ids missing from the map were not in the followed list at the
     * last rebuild.
     */
    val map = mutableMapOf<String, Boolean>()

    init {
        initWithData()
    }

    /**
     * Clears the map before refilling it, so ids no longer followed drop out. Profiles with no
     * mediaId are skipped, and a null list leaves the map empty.
     */
    fun initWithData() {
        val list = FollowingSocialProfileManager.followUpdate.value
        map.clear()
        list?.forEach {
            it.mediaId?.let { mediaId -> map[mediaId] = true }
        }
    }

    fun onClickFollow(socialProfile: SocialProfile, toFollow: Boolean) {
        FollowingSocialProfileManager.startFollow(socialProfile, toFollow)
        val follow = SocialReport.Follow.fromSocialProfile(socialProfile, SourcePage.JOURNALIST_BOTTOM_SHEET)
        FeedEventLogger.logFollowAction(toFollow, socialProfile.mediaId, follow)
        SocialDetailTracker.reportClickFollowOrUnfollow(socialProfile, follow!!)
    }

    fun setFollow(mediaId: String?, toFollow: Boolean) {
        if (mediaId == null) return
        map[mediaId] = toFollow
    }
}

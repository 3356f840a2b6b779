package com.renteto.feature.guide

import android.content.Intent
import android.net.Uri
import app.util.PreferenceStore
import com.renteto.common.web.NBWebActivity
import com.renteto.feature.audio.radio.RadioListActivity
import com.renteto.feature.audio.ui.newslist.PodcastListActivity
import com.renteto.feature.community.hashtag.CommunityHashtagDetailActivity
import com.renteto.feature.community.post.CommunityPostActivity
import com.renteto.feature.community.post.DeeplinkToPostActivity
import com.renteto.feature.content.localevents.LocalEventDetailActivity
import com.renteto.feature.home.HomeActivity
import com.renteto.feature.home.tab.inbox.message.followerlist.FollowerListActivity
import com.renteto.feature.map.LocalMapActivity
import com.renteto.feature.map.SafetyMapActivity
import com.renteto.feature.newsdetail.NewsDetailActivity
import com.renteto.feature.profile.v1.UnifiedProfileActivity
import com.renteto.feature.search.location.SearchLocationActivity
import com.renteto.feature.search.magic.ui.MagicSearchActivity
import com.renteto.feature.settings.notification.ManagePushActivity
import com.renteto.feature.video.stream.VideoStreamActivity
import com.renteto.feature.videocreator.promptdetail.VideoPromptDetailActivity
import com.renteto.infra.router.NewsStartActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Deep links: a link opened on the launcher activity starts the screen of the first NBRouter route that takes it. */
@RunWith(RobolectricTestRunner::class)
class NBRouterTest {

    @Test
    fun eachKindOfRouteOpensItsScreen() {
        PreferenceStore.putBoolean("user_guide_over", true)
        PreferenceStore.putBoolean("activity_fl", false)
        val routes = linkedMapOf(
            "https://home.feedsite.example/news/local/story" to NewsDetailActivity::class.java,
            "https://home.feedsite.example/publishers/77" to UnifiedProfileActivity::class.java,
            "https://home.feedsite.example/manage/account" to NBWebActivity::class.java,
            "dalnelin://manage_push" to ManagePushActivity::class.java,
            "dalnelin://followerlist" to FollowerListActivity::class.java,
            "dalnelin://opendoc?docid=0aAAa001" to NewsStartActivity::class.java,
            "dalnelin://anything" to HomeActivity::class.java,
            "https://mirror07.example/n/0aAAa001" to NewsStartActivity::class.java,
            "https://mirror07.example/about" to NBWebActivity::class.java,
            "https://mirror07.example/@valleygazette" to UnifiedProfileActivity::class.java,
            "https://home.feedsite.example/jane-doe-123" to UnifiedProfileActivity::class.java,
            "https://home.feedsite.example/@c/55" to UnifiedProfileActivity::class.java,
            "https://home.feedsite.example/community/post" to CommunityPostActivity::class.java,
            "https://home.feedsite.example/community/nb/post/cp-1" to NewsStartActivity::class.java,
            "https://home.feedsite.example/share/post/42" to NewsStartActivity::class.java,
            "https://offers.portal.example/deal" to NBWebActivity::class.java,
            "https://outlink-beta.feedsite.example/x/123-title" to NewsStartActivity::class.java,
            "https://source.feedsite.example/@pub/123-title" to NewsStartActivity::class.java,
            "https://source.feedsite.example/@pub" to UnifiedProfileActivity::class.java,
            "dalnelin://openpodcast?docid=0aAAa001&source=push" to PodcastListActivity::class.java,
            "dalnelin://localmap?type=crime&id=m-1" to LocalMapActivity::class.java,
            "dalnelin://videocampaign?prompt_id=pr-1" to VideoPromptDetailActivity::class.java,
            "dalnelin://magicsearch?query=pie" to MagicSearchActivity::class.java,
            // Nia is off on a new install, so the assistant's link opens the web page
            "dalnelin://localgpt?question=hi" to NBWebActivity::class.java,
            "dalnelin://asknb" to NBWebActivity::class.java,
            "dalnelin://compost_hashtag?hashtag=pie" to CommunityHashtagDetailActivity::class.java,
            "dalnelin://create_compost?content=hi" to DeeplinkToPostActivity::class.java,
            "dalnelin://comment_to_post?content=hi" to DeeplinkToPostActivity::class.java,
            "dalnelin://opensafetymap" to HomeActivity::class.java,
            "dalnelin://opencrimeradio" to HomeActivity::class.java,
            "dalnelin://openmedia?id=31001" to UnifiedProfileActivity::class.java,
            "dalnelin://locations" to SearchLocationActivity::class.java,
            "dalnelin://launch?docid=0aAAa001" to NewsStartActivity::class.java,
            "dalnelin://openvideodoc?docid=vid-1" to NewsStartActivity::class.java,
            // the other routes, one link each
            "https://home.feedsite.example/news/story" to NewsDetailActivity::class.java,
            "https://home.feedsite.example/local/123-title" to NewsStartActivity::class.java,
            "https://outlink.trialsite.example/x/123-title" to NewsStartActivity::class.java,
            "https://home.feedsite.example/publishers/valley" to UnifiedProfileActivity::class.java,
            "https://source.feedsite.example/tag/pie" to NBWebActivity::class.java,
            "https://source.feedsite.example/@pub/123" to NewsStartActivity::class.java,
            "https://source.feedsite.example/local/123-title" to NewsStartActivity::class.java,
            "https://source.feedsite.example/about" to NBWebActivity::class.java,
            "https://mirror07.example/search_local/pie" to SearchLocationActivity::class.java,
            "dalnelin://opencrimemap" to SafetyMapActivity::class.java,
            "dalnelin://opensexoffender" to SafetyMapActivity::class.java,
            "dalnelin://openweb?url=https%3A%2F%2Foffers.portal.example%2Fdeal" to NBWebActivity::class.java,
            "dalnelin://openlocalevent?id=ev-1" to LocalEventDetailActivity::class.java,
            "dalnelin://openradio" to RadioListActivity::class.java,
            "dalnelin://videostream?docid=vid-1" to VideoStreamActivity::class.java,
        )
        for ((link, screen) in routes) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
            val root = Robolectric.buildActivity(RootActivity::class.java, intent).setup()

            val next = shadowOf(root.get()).nextStartedActivity
            assertEquals(link, screen.name, next.component?.className)
            assertEquals(link, next.dataString)
            root.pause().stop().destroy()
        }
    }
}

package com.renteto.feature.guide

import android.content.Intent
import android.net.Uri
import app.util.PreferenceStore
import com.renteto.common.web.NBWebActivity
import com.renteto.feature.home.HomeActivity
import com.renteto.feature.home.tab.inbox.message.followerlist.FollowerListActivity
import com.renteto.feature.newsdetail.NewsDetailActivity
import com.renteto.feature.profile.v1.UnifiedProfileActivity
import com.renteto.feature.settings.notification.ManagePushActivity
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
        )
        for ((link, screen) in routes) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
            val activity = Robolectric.buildActivity(RootActivity::class.java, intent).setup().get()

            val next = shadowOf(activity).nextStartedActivity
            assertEquals(link, screen.name, next.component?.className)
            assertEquals(link, next.dataString)
        }
    }
}

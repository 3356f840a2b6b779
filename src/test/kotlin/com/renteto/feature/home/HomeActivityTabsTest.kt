package com.renteto.feature.home

import android.content.Intent
import android.net.Uri
import android.view.View
import apiserver.ApiServer
import apiserver.LocalServerConfig
import apiserver.startLauncher
import apiserver.texts
import apiserver.waitFor
import app.util.PreferenceStore
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.renteto.R
import com.renteto.data.GlobalDataCache
import com.renteto.feature.guide.RootActivity
import com.renteto.feature.home.tab.HomeVideosFragment
import com.renteto.feature.home.tab.channel.HomeChannelFragment
import com.renteto.feature.home.tab.inbox.HomeInboxFragmentV2
import java.util.Collections
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Home, as the launcher opens it after the onboarding: the For you feed, with no list kept from an earlier start,
 * loads the server's news with no exception on any thread (on a phone one ends the app); tapping the videos tab
 * shows its fragment; a link's tab (dalnelin://home?tab=inbox) opens home on that tab.
 */
@RunWith(RobolectricTestRunner::class)
class HomeActivityTabsTest {

    private val handler = Thread.getDefaultUncaughtExceptionHandler()
    private val uncaught = Collections.synchronizedList(mutableListOf<Throwable>())

    @Before
    fun recordUncaught() {
        Thread.setDefaultUncaughtExceptionHandler { _, e -> uncaught.add(e) }
    }

    @After
    fun restoreHandler() {
        Thread.setDefaultUncaughtExceptionHandler(handler)
    }

    @Test
    fun videosTabShowsTheVideosFragment() {
        ApiServer.start()
        LocalServerConfig.install()
        PreferenceStore.putBoolean("user_guide_over", true)
        PreferenceStore.putBoolean("activity_fl", false)
        // no news list kept: a new install, or one whose list was cleared (sign-out, a new place)
        GlobalDataCache.getInstance().clearNewsList()
        val started = shadowOf(startLauncher().get()).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, started.component?.className)
        val activity = Robolectric.buildActivity(HomeActivity::class.java, started).setup().get()
        val story = "City council approves new park on the riverfront"
        waitFor { story in texts(activity.window.decorView) }
        assertTrue(story in texts(activity.window.decorView))
        val fragments = activity.supportFragmentManager
        assertTrue(fragments.findFragmentByTag("channel") is HomeChannelFragment)

        val bar = activity.findViewById<BottomNavigationView>(R.id.bottom_navi)
        bar.findViewById<View>(R.id.tab_videos_navi_bar).performClick()
        waitFor { fragments.findFragmentByTag("video")?.isVisible == true }

        val videos = fragments.findFragmentByTag("video")
        assertTrue(videos is HomeVideosFragment && videos.isVisible)
        assertFalse(fragments.findFragmentByTag("channel")!!.isVisible)
        assertTrue(bar.selectedItemId == R.id.tab_videos_navi_bar)
        // the tab streams the server's videos
        waitFor { "Harbor fireworks light up the bay" in texts(videos!!.requireView()) }
        assertTrue(texts(videos!!.requireView()).toString(), "Harbor fireworks light up the bay" in texts(videos.requireView()))
        assertEquals(emptyList<Throwable>(), uncaught.toList())
    }

    @Test
    fun aLinksTabOpensHomeOnThatTab() {
        ApiServer.start()
        LocalServerConfig.install()
        PreferenceStore.putBoolean("user_guide_over", true)
        PreferenceStore.putBoolean("activity_fl", false)
        // the launcher screen routes the link to home
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("dalnelin://home?tab=inbox"))
        val started = shadowOf(Robolectric.buildActivity(RootActivity::class.java, link).setup().get()).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, started.component?.className)
        val activity = Robolectric.buildActivity(HomeActivity::class.java, started).setup().get()
        waitFor { activity.supportFragmentManager.findFragmentByTag("inbox")?.isVisible == true }

        val inbox = activity.supportFragmentManager.findFragmentByTag("inbox")
        assertTrue(inbox is HomeInboxFragmentV2 && inbox.isVisible)
        assertEquals(R.id.tab_inbox_navi_bar, activity.findViewById<BottomNavigationView>(R.id.bottom_navi).selectedItemId)
        assertEquals(emptyList<Throwable>(), uncaught.toList())
    }
}

package com.renteto.feature.home

import android.content.Intent
import android.os.Looper
import android.view.View
import apiserver.ApiServer
import apiserver.LocalServerConfig
import apiserver.texts
import apiserver.waitFor
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.renteto.R
import com.renteto.feature.home.tab.HomeVideosFragment
import com.renteto.feature.home.tab.channel.HomeChannelFragment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Home: the bottom navigation opens on the home channels; tapping the videos tab shows its fragment, streaming the server's videos. */
@RunWith(RobolectricTestRunner::class)
class HomeActivityTabsTest {

    @Test
    fun videosTabShowsTheVideosFragment() {
        ApiServer.start()
        LocalServerConfig.install()
        val intent = Intent(RuntimeEnvironment.getApplication(), HomeActivity::class.java)
        val activity = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val fragments = activity.supportFragmentManager
        assertTrue(fragments.findFragmentByTag("channel") is HomeChannelFragment)

        val bar = activity.findViewById<BottomNavigationView>(R.id.bottom_navi)
        bar.findViewById<View>(R.id.tab_videos_navi_bar).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val videos = fragments.findFragmentByTag("video")
        assertTrue(videos is HomeVideosFragment && videos.isVisible)
        assertFalse(fragments.findFragmentByTag("channel")!!.isVisible)
        assertTrue(bar.selectedItemId == R.id.tab_videos_navi_bar)
        // the tab streams the server's videos
        waitFor { "Harbor fireworks light up the bay" in texts(videos!!.requireView()) }
        assertTrue(texts(videos!!.requireView()).toString(), "Harbor fireworks light up the bay" in texts(videos.requireView()))
    }
}

package com.renteto.feature.community

import android.content.Intent
import androidx.fragment.app.DialogFragment
import apiserver.LocalServerConfig
import apiserver.waitFor
import app.util.PreferenceStore
import com.renteto.feature.home.HomeActivity
import com.renteto.feature.home.tab.channel.HomeChannelFragment
import config.RemoteConfig
import flags.AdFeatureFlag
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowChoreographer

/** The community's welcome: home greets a user whose feed has the community channel once, and not again. */
@RunWith(RobolectricTestRunner::class)
class CommunityWelcomeTest {

    @Before
    fun setUp() {
        LocalServerConfig.install()
        // As a new install whose feed has the community channel.
        PreferenceStore.putBoolean("community_channel_welcome_show", true)
        RemoteConfig.values[AdFeatureFlag.FEED_COMMUNITY_CHANNEL.key] = "true"
        // Frames come as the clock moves, as on a phone: home's views ask for a layout each frame, and frames
        // that came at once without moving the clock would never let the test go on.
        ShadowChoreographer.setPaused(true)
    }

    @After
    fun tearDown() {
        RemoteConfig.values.remove(AdFeatureFlag.FEED_COMMUNITY_CHANNEL.key)
        ShadowChoreographer.setPaused(false)
    }

    private fun welcome(home: HomeActivity) =
        (home.supportFragmentManager.findFragmentByTag("channel") as HomeChannelFragment)
            .childFragmentManager.findFragmentByTag("CommunityChannelWelcomeFragment") as DialogFragment?

    @Test
    fun theChannelWelcomeShowsOnHomeOnce() {
        val intent = Intent(RuntimeEnvironment.getApplication(), HomeActivity::class.java)
        val first = Robolectric.buildActivity(HomeActivity::class.java, intent).setup()
        waitFor { welcome(first.get()) != null }
        assertTrue(welcome(first.get())!!.dialog!!.isShowing)
        assertFalse(CommunityChannelWelcomeFragment.shouldShowWelcome())
        first.pause().stop().destroy()

        val second = Robolectric.buildActivity(HomeActivity::class.java, intent).setup()
        waitFor(Duration.ofMillis(100), 30) { false }
        assertNull(welcome(second.get()))
        second.pause().stop().destroy()
    }
}

package com.renteto.feature.community

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment
import apiserver.LocalServerConfig
import apiserver.semanticsNodes
import apiserver.texts
import apiserver.waitFor
import app.util.PreferenceStore
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.renteto.R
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

/** The community's welcome: home greets a user whose feed has the community channel once, and the community tab greets with its sheet once. */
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

    /** The welcome sheet of home's community tab (its list is the "community" fragment). */
    private fun sheet(home: HomeActivity) =
        (home.supportFragmentManager.findFragmentByTag("community") as NativeCommunityListFragment?)
            ?.childFragmentManager?.findFragmentByTag(CommunityWelcomeBottomFragment.TAG) as DialogFragment?

    private fun openCommunityTab(home: HomeActivity) =
        home.findViewById<BottomNavigationView>(R.id.bottom_navi).findViewById<View>(R.id.tab_community_navi_bar).performClick()

    @Test
    fun theCommunityTabShowsItsWelcomeSheetOnce() {
        val intent = Intent(RuntimeEnvironment.getApplication(), HomeActivity::class.java)
        val first = Robolectric.buildActivity(HomeActivity::class.java, intent).setup()
        openCommunityTab(first.get())
        fun shown() = sheet(first.get())?.dialog?.takeIf { it.isShowing }?.window?.decorView?.let { texts(it) }.orEmpty()
        waitFor { "You're invited to post in the community." in shown() }
        assertTrue(shown().toString(), "You're invited to post in the community." in shown())
        val window = sheet(first.get())!!.dialog!!.window!!.decorView

        // The sheet's button closes it.
        val label = textViews(window).first { it.text.toString() == "Community Guidelines" }
        val at = IntArray(2).also { label.getLocationInWindow(it) }
        val center = Offset(at[0] + label.width / 2f, at[1] + label.height / 2f)
        semanticsNodes(window)
            .filter { it.config.getOrNull(SemanticsActions.OnClick) != null && it.boundsInWindow.contains(center) }
            .minBy { it.boundsInWindow.width * it.boundsInWindow.height }.config[SemanticsActions.OnClick].action!!.invoke()
        waitFor { sheet(first.get()) == null }
        assertNull(sheet(first.get()))
        first.pause().stop().destroy()

        val second = Robolectric.buildActivity(HomeActivity::class.java, intent).setup()
        openCommunityTab(second.get())
        waitFor(Duration.ofMillis(100), 30) { false }
        assertNull(sheet(second.get()))
        second.pause().stop().destroy()
    }

    private fun textViews(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { textViews(view.getChildAt(it)) }
        else -> emptyList()
    }
}

package com.renteto.feature.home.tab.channel

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import apiserver.ApiServer
import apiserver.LocalServerConfig
import apiserver.texts
import apiserver.waitFor
import app.util.SpUtils
import com.renteto.R
import com.renteto.feature.home.HomeActivity
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer

/** The reactions tab's tip on its create button shows when the tab is picked, and not again when home is opened again within the week. */
@RunWith(RobolectricTestRunner::class)
class ReactionCreateTipTest {

    private var home: ActivityController<HomeActivity>? = null

    @Before
    fun setUp() {
        val store = ApiServer.start().store()
        LocalServerConfig.install(store.register("reactor-" + UUID.randomUUID() + "@example.com", "reactor-pass", "Reactor").get("cookie").asString)
        // As a new install: the tip never shown (apiserver.NewProcess forgets the tips showing or waiting).
        forgetTheTip()
        // Frames come as the clock moves, as on a phone (home's views ask for a layout each frame).
        ShadowChoreographer.setPaused(true)
    }

    @After
    fun tearDown() {
        home?.pause()?.stop()?.destroy()
        forgetTheTip()
        ShadowChoreographer.setPaused(false)
    }

    private fun forgetTheTip() {
        SpUtils.getDefault().remove("last_reaction_create_btn_tips_time")
        SpUtils.getInstanceWithAppContext("settings").remove("last_reaction_create_btn_tips_time")
    }

    @Test
    fun theTipShowsOnceAWeek() {
        val tip = RuntimeEnvironment.getApplication().getString(R.string.create_reaction_video_tips)
        val first = openReactions()
        waitFor { tip in texts(first.window.decorView) }
        assertTrue(tip in texts(first.window.decorView))
        // The tip goes after five seconds.
        waitFor { tip !in texts(first.window.decorView) }
        home!!.pause().stop().destroy()

        val again = openReactions()
        // Past the second the tab waits before its tip.
        waitFor(times = 20) { false }
        assertFalse(tip in texts(again.window.decorView))
    }

    private fun openReactions(): HomeActivity {
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(HomeActivity::class.java, Intent(app, HomeActivity::class.java)).setup()
            .also { home = it }.get()
        // The user taps the reactions tab's title in home's tab bar.
        val title = app.getString(2132019138)
        val tabBar = activity.findViewById<View>(R.id.main_tab)
        waitFor { titled(tabBar, title) != null }
        clickableOf(titled(tabBar, title)!!).performClick()
        return activity
    }

    private fun titled(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { titled(view.getChildAt(it), text) }
        else -> null
    }

    private fun clickableOf(view: View): View = if (view.hasOnClickListeners()) view else clickableOf(view.parent as View)
}

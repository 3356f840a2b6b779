package com.renteto.feature.home.tab.drama

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.viewpager.widget.ViewPager
import apiserver.ApiServer
import apiserver.LocalServerConfig
import apiserver.texts
import apiserver.waitFor
import app.source.SourcePage
import com.renteto.R
import com.renteto.data.channel.Channel
import com.renteto.data.channel.ChannelCacheManager
import com.renteto.feature.home.HomeActivity
import com.renteto.feature.home.tab.channel.HomeChannelPagerAdapter
import com.renteto.feature.video.stream.VideoStreamActivity
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer

/**
 * Home's mini drama tab (channel k122735, which home's channel pager hosts as MiniDramaTabFragment): tapped in the
 * tab bar, it shows the drama feed's card above the served dramas, and a tapped drama opens in the drama player.
 */
@RunWith(RobolectricTestRunner::class)
class MiniDramaTabFragmentTest {

    private var home: ActivityController<HomeActivity>? = null

    @Before
    fun setUp() {
        val store = ApiServer.start().store()
        val cookie = store.register("drama-" + UUID.randomUUID() + "@example.com", "drama-pass", "Drama").get("cookie").asString
        // A user whose tabs, as saved on the server and as the server last gave them, hold the mini drama channel.
        store.setTabList(cookie.substringAfter("="), "-999,k122735", "")
        LocalServerConfig.install(cookie)
        ChannelCacheManager.getInstance().updateUserChannels(
            listOf(Channel("-999", "For you", "news"), Channel("k122735", "Mini Drama", "news")),
        )
        // Frames come as the clock moves, as on a phone (home's views ask for a layout each frame).
        ShadowChoreographer.setPaused(true)
    }

    @After
    fun tearDown() {
        home?.pause()?.stop()?.destroy()
        ChannelCacheManager.getInstance().clearAll()
        ShadowChoreographer.setPaused(false)
    }

    @Test
    fun theTabShowsTheDramasAndOpensATappedOneInThePlayer() {
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(HomeActivity::class.java, Intent(app, HomeActivity::class.java)).setup()
            .also { home = it }.get()
        val pager = activity.findViewById<ViewPager>(R.id.navi_pager)
        val adapter = pager.adapter as HomeChannelPagerAdapter
        fun tab() = adapter.getCachedNewsListFragment(adapter.getPositionByChannelId("k122735")) as? MiniDramaTabFragment
        fun grid() = tab()?.view?.let { composeRoot(it) }?.semanticsOwner?.unmergedRootSemanticsNode
        fun shown() = grid()?.let { semanticTexts(it) }.orEmpty()

        // The user taps the drama tab's title in home's tab bar.
        val tabBar = activity.findViewById<View>(R.id.main_tab)
        waitFor { titled(tabBar, "Mini Drama") != null }
        clickableOf(titled(tabBar, "Mini Drama")!!).performClick()
        waitFor(times = 200) { "Midnight at the Orchard" in shown() && "Mini dramas" in texts(tab()!!.requireView()) }

        assertEquals("k122735", adapter.getChannelByPosition(pager.currentItem)!!.id)
        assertEquals(
            listOf("The Lighthouse Keeper's Daughter", "Second Chance at Maple Diner", "Midnight at the Orchard"),
            shown(),
        )
        // The drama feed's card heads the tab.
        assertTrue(texts(tab()!!.requireView()).toString(), "Mini dramas" in texts(tab()!!.requireView()))

        flatten(grid()!!).first { it.config.getOrNull(SemanticsActions.OnClick) != null && "Second Chance at Maple Diner" in semanticTexts(it) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        val started = generateSequence { shadowOf(activity).nextStartedActivity }
            .firstOrNull { it.component?.className == VideoStreamActivity::class.java.name }
        assertEquals("dr-2", started?.getSerializableExtra("drama_id"))
        assertEquals(SourcePage.MINI_DRAMA_STREAM, started!!.getSerializableExtra("action_source"))
    }

    private fun titled(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { titled(view.getChildAt(it), text) }
        else -> null
    }

    private fun clickableOf(view: View): View = if (view.hasOnClickListeners()) view else clickableOf(view.parent as View)

    private fun flatten(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { flatten(it) }

    private fun composeRoot(view: View): ViewRootForTest? {
        if (view is ViewRootForTest) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) composeRoot(view.getChildAt(i))?.let { return it }
        }
        return null
    }

    private fun semanticTexts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { semanticTexts(it) }
}

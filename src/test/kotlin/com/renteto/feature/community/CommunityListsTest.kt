package com.renteto.feature.community

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import apiserver.ApiServer
import apiserver.LocalServerConfig
import apiserver.waitFor
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.renteto.R
import com.renteto.data.GlobalDataCache
import com.renteto.data.News
import com.renteto.data.community.CommunityHashtag
import com.renteto.feature.community.hashtag.CommunityHashtagDetailActivity
import com.renteto.feature.home.HomeActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The community lists: home's community tab, a post the feed opens with the posts beside it under it, and the posts of a hashtag, as the server serves them. */
// A phone-sized window: the lists compose only the rows they hold.
@Config(qualifiers = "h1000dp")
@RunWith(RobolectricTestRunner::class)
class CommunityListsTest {

    private val server = ApiServer.start()

    @Before
    fun setUp() {
        LocalServerConfig.install()
    }

    @Test
    fun homesCommunityTabListsThePosts() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        home.get().findViewById<BottomNavigationView>(R.id.bottom_navi).findViewById<View>(R.id.tab_community_navi_bar).performClick()

        val posts = listOf("Free firewood on Oak Street", "Lost dog near Elm Street")
        waitFor(times = 200) { posts.all { shows(home.get(), it) } }
        assertTrue(server.requests().filter { "community" in it }.toString() + texts(home.get().window.decorView).toString(), posts.all { shows(home.get(), it) })
        home.pause().stop().destroy()
    }

    @Test
    fun aRefreshThatFailsLeavesTheListAndTheNextPageRepeatsNoPost() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        home.get().findViewById<BottomNavigationView>(R.id.bottom_navi).findViewById<View>(R.id.tab_community_navi_bar).performClick()
        val model = ViewModelProvider(home.get())[CommunityListViewModel::class.java]
        waitFor(times = 200) { shows(home.get(), "Lost dog near Elm Street") && !model.isLoading.value }

        // The connection drops during a pull to refresh: the posts on screen stay.
        ApiServer.stop()
        model.onRefresh()
        waitFor { !model.isLoading.value }
        ApiServer.start()
        // Scrolling on asks for the page after them, which adds none of them again.
        model.loadMoreData()
        waitFor { !model.isLoading.value }
        val ids = model.items.value.map { it.docId }
        assertEquals(ids.distinct(), ids)
        assertTrue(shows(home.get(), "Lost dog near Elm Street"))
        home.pause().stop().destroy()
    }

    @Test
    fun aFeedPostOpensTheListOfThePostsBesideIt() {
        // The feed's community card keeps its post for the list and starts the list on the post's id.
        val news = News.fromJSON(JSONObject(server.store().post("ugc1").toString()))
        GlobalDataCache.sJumpNewsMap[news.docid] = news
        val intent = CommunityListActivity.getCommunityListActivityIntent(
            RuntimeEnvironment.getApplication(), Bundle().apply { putString("doc_id", news.docid) })
        val activity = Robolectric.buildActivity(CommunityListActivity::class.java, intent).setup().get()

        waitFor { shows(activity, "Free firewood on Oak Street") }
        assertTrue(texts(activity.window.decorView).toString(), shows(activity, "Free firewood on Oak Street"))
        assertTrue(server.requests().any { it.endsWith("community/d2d") })
        // The opened post stays on top when the posts beside it arrive.
        assertTrue(texts(activity.window.decorView).toString(), shows(activity, "Lost dog near Elm Street"))
    }

    @Test
    fun aTurnedListOfThePostsBesideAPostKeepsOneList() {
        val news = News.fromJSON(JSONObject(server.store().post("ugc1").toString()))
        GlobalDataCache.sJumpNewsMap[news.docid] = news
        val intent = CommunityListActivity.getCommunityListActivityIntent(
            RuntimeEnvironment.getApplication(), Bundle().apply { putString("doc_id", news.docid) })
        val page = Robolectric.buildActivity(CommunityListActivity::class.java, intent).setup()
        waitFor { shows(page.get(), "Free firewood on Oak Street") }

        // The phone is turned: the page is made again from its saved state, with the one list it had.
        page.recreate()
        waitFor { shows(page.get(), "Free firewood on Oak Street") }
        assertEquals(1, page.get().supportFragmentManager.fragments.count { it.id == R.id.container_fragment })
        page.pause().stop().destroy()
    }

    @Test
    fun aHashtagPageListsThePostsOfTheHashtag() {
        val intent = CommunityHashtagDetailActivity.getCommunityHashtagDetailActivityIntent(
            RuntimeEnvironment.getApplication(), CommunityHashtag("firewood", "firewood"))
        val activity = Robolectric.buildActivity(CommunityHashtagDetailActivity::class.java, intent).setup().get()

        waitFor { shows(activity, "Free firewood on Oak Street") }
        assertTrue(texts(activity.window.decorView).toString(), shows(activity, "Free firewood on Oak Street"))
        // The page's header names the hashtag.
        assertTrue(texts(activity.window.decorView).contains("firewood"))
        assertFalse(shows(activity, "Lost dog near Elm Street"))
    }

    private fun shows(activity: android.app.Activity, text: String) =
        texts(activity.window.decorView).any { it.contains(text) }

    /** The texts of the views and of the Compose content in them. */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewRootForTest -> texts(view.semanticsOwner.unmergedRootSemanticsNode) +
            (0 until (view as ViewGroup).childCount).flatMap { texts(view.getChildAt(it)) }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }
}

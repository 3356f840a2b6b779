package com.renteto.feature.profile.v1

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import apiserver.ApiServer
import apiserver.LocalServerConfig
import apiserver.shownTexts
import apiserver.texts
import apiserver.waitFor
import app.push.AppState
import com.google.gson.JsonObject
import com.renteto.R
import com.renteto.data.GlobalDataCache
import com.renteto.data.channel.Channel
import com.renteto.feature.guide.login.account.ParticleAccount
import com.renteto.feature.newslist.NewsChannelListActivity
import com.renteto.feature.newslist.NewsListFragment
import java.time.Duration
import melritro.ChannelSyncManager
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * One's own profile lists the saved articles, the reading history (the articles read from the feed, newest first)
 * and one's comments in their tabs, and a list with items shows no empty text; a creator's lists their posts and,
 * under its Videos label, their videos.
 */
@RunWith(RobolectricTestRunner::class)
class UnifiedProfileFeedTabsFragmentTest {

    private val store = ApiServer.start().store()
    private lateinit var token: String
    private lateinit var profileId: String

    @Before
    fun signIn() {
        val answer = store.register("tabs" + System.nanoTime() + "@example.com", "tabs-pass", "Tabs Reader")
        token = answer.get("cookie").asString.substringAfter("=")
        profileId = answer.get("profile_id").asString
        LocalServerConfig.install(answer.get("cookie").asString)
        val account = ParticleAccount.fromJSON(JSONObject(answer.toString()))
        account.saveAccount()
        GlobalDataCache.getInstance().setActiveAccount(account)
        AppState.profileId = profileId
        // An earlier test's application closed its database (onTerminate); the saved list that
        // ChannelSyncManager kept watching is that database's: a new process starts without it.
        ChannelSyncManager::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
    }

    /** The creator's posts, deleted after the test so that later tests' community lists hold only their own. */
    private val posts = mutableListOf<Pair<String, Int>>()

    @After
    fun deletePosts() {
        posts.forEach { (owner, id) -> store.deletePost(owner, id.toString()) }
    }

    @Test
    fun savedAndHistoryTabsListTheirArticles() {
        store.save(token, "0aAAa001", true)
        val bakery = "Local bakery wins state pie contest"
        val robotics = "High school robotics team heads to nationals"
        readFromTheFeed(listOf(bakery, robotics))
        val (controller, tabs) = openProfileTab(profileId, UnifiedProfileFeedTabsFragment.TYPE_SAVED)
        val park = "City council approves new park on the riverfront"
        waitFor { shown<SavedListFragment>(tabs).contains(park) }
        assertTrue(shown<SavedListFragment>(tabs).contains(park))
        assertFalse(shown<SavedListFragment>(tabs).toString(), shown<SavedListFragment>(tabs).contains(tabs.getString(R.string.empty_saves_news)))

        val pager = tabs.requireView().findViewById<ViewPager>(R.id.view_pager)
        pager.currentItem = (pager.adapter as UnifiedProfileFeedTabsFragment.ArticleListAdapter).typeList.indexOf(UnifiedProfileFeedTabsFragment.TYPE_HISTORY)
        waitFor { shown<HistoryListFragment>(tabs).containsAll(listOf(bakery, robotics)) }
        val history = shown<HistoryListFragment>(tabs)
        assertTrue(history.toString(), history.containsAll(listOf(bakery, robotics)) && history.indexOf(robotics) < history.indexOf(bakery))
        assertFalse(history.toString(), history.contains(tabs.getString(R.string.empty_history_news)))
        controller.pause().stop().destroy()
    }

    /** Taps the card of each title in the For you feed, in turn, and leaves the article page it opens. */
    private fun readFromTheFeed(titles: List<String>) {
        val intent = Intent(RuntimeEnvironment.getApplication(), NewsChannelListActivity::class.java)
            .putExtra("channel", Channel("-999", "For you", "category"))
        val feed = Robolectric.buildActivity(NewsChannelListActivity::class.java, intent).setup()
        val list = (feed.get().supportFragmentManager.findFragmentById(R.id.fragmentContent) as NewsListFragment<*>).mListView as RecyclerView
        waitFor(Duration.ofMillis(50)) { (list.adapter?.itemCount ?: 0) > 5 }
        for (title in titles) {
            // scrolls on (loading the feed's next pages) to the card
            var card: View? = null
            waitFor(Duration.ofMillis(20), 50) {
                card = (0 until (list.adapter?.itemCount ?: 0)).firstNotNullOfOrNull { position ->
                    list.scrollToPosition(position)
                    waitFor(Duration.ofMillis(20)) { list.findViewHolderForAdapterPosition(position) != null }
                    list.findViewHolderForAdapterPosition(position)?.itemView?.takeIf { title in texts(it) }
                }
                card != null
            }
            card!!.performClick()
            val opened = shadowOf(feed.get()).nextStartedActivity
            @Suppress("UNCHECKED_CAST")
            val page = Robolectric.buildActivity(Class.forName(opened.component!!.className) as Class<Activity>, opened).setup()
            waitFor(times = 5) { false }
            page.pause().stop().destroy()
            // the feed takes no second tap within a second
            Thread.sleep(1100)
        }
        feed.pause().stop().destroy()
    }

    @Test
    fun postsTabOfACreatorListsTheirPosts() {
        val creator = store.register("creator" + System.nanoTime() + "@example.com", "creator-pass", "Creator")
        val creatorToken = creator.get("cookie").asString.substringAfter("=")
        store.makeCreator(creatorToken)
        posts += creatorToken to store.addPost(creatorToken, JsonObject().apply {
            addProperty("ctype", "com_post")
            addProperty("title", "Lost cat on Pine Street")
            addProperty("content", "Grey, answers to Smoke")
        })
        posts += creatorToken to store.addPost(creatorToken, JsonObject().apply {
            addProperty("ctype", "native_video")
            addProperty("title", "Kayaks at the pier")
            addProperty("content", "Kayaks at the pier")
        })
        val intent = Intent(RuntimeEnvironment.getApplication(), UnifiedProfileActivity::class.java)
            .putExtra("profileId", creator.get("profile_id").asString)
        val controller = Robolectric.buildActivity(UnifiedProfileActivity::class.java, intent).setup()
        val page = controller.get().supportFragmentManager.fragments.filterIsInstance<UnifiedProfileFragment>().single()
        val tabs = page.childFragmentManager.fragments.filterIsInstance<UnifiedProfileFeedTabsFragment>().single()
        waitFor { shown<PostTabsFragment>(tabs).any { it.contains("Lost cat on Pine Street") } }
        assertTrue(shown<PostTabsFragment>(tabs).toString(), shown<PostTabsFragment>(tabs).any { it.contains("Lost cat on Pine Street") })
        assertFalse(shown<PostTabsFragment>(tabs).any { it.contains("Kayaks at the pier") })

        // its Videos label lists its videos only
        val postTabs = tabs.childFragmentManager.fragments.filterIsInstance<PostTabsFragment>().single()
        assertTrue(texts(postTabs.requireView()).toString(), texts(postTabs.requireView()).containsAll(listOf("Posts", "Videos")))
        // a tap within 300 ms of the first list's showing is dropped (both the clock and real time pass it)
        waitFor(times = 8) { false }
        postTabs.requireView().findViewWithTag<View>("video").performClick()
        waitFor { postTabs.childFragmentManager.fragments.any { it is VideosListFragment && texts(it.requireView()).any { text -> text.contains("Kayaks at the pier") } } }
        val videos = postTabs.childFragmentManager.fragments.single { it is VideosListFragment }
        assertTrue(texts(videos.requireView()).toString(), texts(videos.requireView()).any { it.contains("Kayaks at the pier") })
        assertFalse(texts(videos.requireView()).any { it.contains("Lost cat on Pine Street") })
        controller.pause().stop().destroy()
    }

    @Test
    fun postsTabLoadsItsNextPageAtTheEnd() {
        val creator = store.register("creator" + System.nanoTime() + "@example.com", "creator-pass", "Creator")
        val creatorToken = creator.get("cookie").asString.substringAfter("=")
        store.makeCreator(creatorToken)
        for (i in 1..12) {
            posts += creatorToken to store.addPost(creatorToken, JsonObject().apply {
                addProperty("ctype", "com_post")
                addProperty("title", "Bake sale %02d".format(i))
                addProperty("content", "Table $i")
            })
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), UnifiedProfileActivity::class.java)
            .putExtra("profileId", creator.get("profile_id").asString)
        val controller = Robolectric.buildActivity(UnifiedProfileActivity::class.java, intent).setup()
        val page = controller.get().supportFragmentManager.fragments.filterIsInstance<UnifiedProfileFragment>().single()
        val tabs = page.childFragmentManager.fragments.filterIsInstance<UnifiedProfileFeedTabsFragment>().single()
        waitFor { shown<PostTabsFragment>(tabs).any { it.contains("Bake sale 12") } }
        // The first page holds the ten newest; the oldest come once the list is scrolled to its end.
        val list = tabs.childFragmentManager.fragments.filterIsInstance<PostTabsFragment>().single()
            .childFragmentManager.fragments.filterIsInstance<PostListFragment>().single()
            .requireView().findViewById<RecyclerView>(R.id.recycler_view)
        waitFor {
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            texts(list).any { it.contains("Bake sale 01") }
        }
        assertTrue(texts(list).toString(), texts(list).any { it.contains("Bake sale 01") })
        controller.pause().stop().destroy()
    }

    @Test
    fun reactionsTabListsOnesComments() {
        store.addComment("0aAAa003", "Best pie in town", null, token)
        store.addComment("0aAAa004", "Go team", null, token)
        val (controller, tabs) = openProfileTab(profileId, UnifiedProfileFeedTabsFragment.TYPE_REACTION)
        // The newest comment comes first.
        waitFor { shown<ReactionListFragment>(tabs).contains("Go team") }
        assertTrue(shown<ReactionListFragment>(tabs).toString(), shown<ReactionListFragment>(tabs).contains("Go team"))
        controller.pause().stop().destroy()
    }

    private inline fun <reified T : Fragment> shown(tabs: Fragment): List<String> =
        tabs.childFragmentManager.fragments.filterIsInstance<T>().flatMap { f -> f.view?.let { shownTexts(it) } ?: emptyList() }
}

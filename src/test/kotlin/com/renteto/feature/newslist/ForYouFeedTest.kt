package com.renteto.feature.newslist

import android.content.Intent
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import apiserver.LocalServerConfig
import apiserver.texts
import apiserver.waitFor
import com.google.gson.JsonObject
import com.renteto.R
import com.renteto.data.ListViewItemData
import com.renteto.data.News
import com.renteto.data.account.InterestInfoV1
import com.renteto.data.card.AskNBCard
import com.renteto.data.card.NewsModuleCard
import com.renteto.data.card.TopicSelectionCard
import com.renteto.data.channel.Channel
import com.renteto.feature.newslist.asknb.AskPromptCardVH
import com.renteto.feature.newslist.cardWidgets.InfeedCardView
import com.renteto.feature.newslist.cardWidgets.VideoNativeCardView
import com.renteto.feature.newslist.cardWidgets.newsmodule.card.NewsModuleCardView
import com.renteto.feature.newslist.cardWidgets.topicdiscovery.TopicDiscoveryCardVH
import com.renteto.feature.newslist.vh.CommunityCardViewVH
import java.time.Duration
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

/** The For you feed: news, short videos, news modules and community posts each show as their own card. */
@RunWith(RobolectricTestRunner::class)
class ForYouFeedTest {

    private val server = ApiServer.start()

    /** The post a test adds, deleted after it so that later tests' community lists hold only their own. */
    private var post: Pair<String, Int>? = null

    @Before
    fun setUp() {
        LocalServerConfig.install()
    }

    @After
    fun deletePost() {
        post?.let { (owner, id) -> server.store().deletePost(owner, id.toString()) }
    }

    private fun openFeed(): RecyclerView {
        val intent = Intent(RuntimeEnvironment.getApplication(), NewsChannelListActivity::class.java)
            .putExtra("channel", Channel("-999", "For you", "category"))
        val activity = Robolectric.buildActivity(NewsChannelListActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fragmentContent) as NewsListFragment<*>
        waitFor(Duration.ofMillis(20)) { texts(activity.window.decorView).contains("City council approves new park on the riverfront") }
        return fragment.mListView as RecyclerView
    }

    /** The card bound at each position, scrolled to in turn, with the texts it shows then (holders are reused further on). */
    private fun cards(list: RecyclerView): List<Pair<RecyclerView.ViewHolder, List<String>>> = (0 until list.adapter!!.itemCount).mapNotNull {
        list.scrollToPosition(it)
        waitFor(Duration.ofMillis(20)) { list.findViewHolderForAdapterPosition(it) != null }
        list.findViewHolderForAdapterPosition(it)?.let { card -> card to texts(card.itemView) }
    }

    @Test
    fun eachKindOfItemShowsAsItsCard() {
        val list = openFeed()
        val cards = cards(list)

        assertTrue(cards.any { (card, shown) -> card.itemView is InfeedCardView && "Local bakery wins state pie contest" in shown })
        assertTrue(cards.any { (card, shown) -> card.itemView is VideoNativeCardView && "Harbor fireworks light up the bay" in shown })
        assertTrue(cards.any { (card, _) -> card is CommunityCardViewVH })
        // a news module lists its stories in a row of their own, the first one in view
        val adapter = list.adapter as RecyclerAdapter
        val module = (0 until adapter.itemCount).first { adapter.getItem(it)?.news?.contentType == News.ContentType.NEWS_MODULE }
        val story = "High school robotics team heads to nationals"
        list.scrollToPosition(module)
        waitFor(Duration.ofMillis(20)) { list.findViewHolderForAdapterPosition(module)?.let { story in texts(it.itemView) } == true }
        assertTrue(list.findViewHolderForAdapterPosition(module)!!.itemView is NewsModuleCardView)
        assertTrue(story in texts(list.findViewHolderForAdapterPosition(module)!!.itemView))
    }

    /** Scrolling to the end of the feed fetches the next page (from 10 on) and appends it. */
    @Test
    fun theEndOfTheFeedLoadsTheNextPage() {
        val token = server.store().login("neighbor@example.com", "neighbor-pass").get("cookie").asString.substringAfter('=')
        val post = JsonObject().apply { addProperty("ctype", "com_post"); addProperty("content", "Yard sale on Birch Lane") }
        this.post = token to server.store().addPost(token, post)
        val docid = "ugc" + this.post!!.second
        val list = openFeed()
        val adapter = list.adapter as RecyclerAdapter
        val pages = { server.requests().count { it.endsWith("channel/news-list-for-channel") } }
        val before = pages()

        waitFor(Duration.ofMillis(20), 200) {
            list.scrollToPosition(adapter.itemCount - 1)
            (0 until adapter.itemCount).any { adapter.getItem(it)?.news?.docid == docid }
        }

        assertTrue("pages asked: ${pages() - before}, rows: ${adapter.itemCount}",
            (0 until adapter.itemCount).any { adapter.getItem(it)?.news?.docid == docid })
    }

    /** A news module card's view reused, after a module without more, for the feed's module, which has more, shows its view-more entry. */
    @Test
    fun aModuleCardReusedForAModuleWithMoreShowsViewMore() {
        val list = openFeed()
        val adapter = list.adapter as RecyclerAdapter
        val module = (0 until adapter.itemCount).first { adapter.getItem(it)?.news?.contentType == News.ContentType.NEWS_MODULE }
        list.scrollToPosition(module)
        waitFor(Duration.ofMillis(20)) { list.findViewHolderForAdapterPosition(module) != null }
        val view = list.findViewHolderForAdapterPosition(module)!!.itemView as NewsModuleCardView
        val noMore = News().apply { card = NewsModuleCard().apply { hasMore = false } }

        view.setData(ListViewItemData(noMore, module), module, null)
        view.setData(adapter.getItem(module), module, null)

        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.ll_more_area).visibility)
    }

    /** Topics saved on one topic card fold that card away, not the next card its reused holder shows. */
    @Test
    fun savingTopicsFoldsOnlyTheSavedCard() {
        val list = openFeed()
        val screen = list.rootView.findViewById<ViewGroup>(android.R.id.content)
        val holder = TopicDiscoveryCardVH(LayoutInflater.from(list.context).inflate(R.layout.card_topic_discovery, screen, false))
        screen.addView(holder.itemView)
        val topics = { title: String -> News().apply { card = TopicSelectionCard().apply { moduleTitle = title } } }

        holder.setData(topics("Pick your topics"), null)
        holder.itemView.findViewById<View>(R.id.nextBtn).performClick()
        holder.setData(topics("More topics for you"), null)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600))

        assertEquals(View.VISIBLE, holder.itemView.visibility)
    }

    /** A topic card limited to one row of topics places no topic below the height it measured. */
    @Test
    fun aTopicCardLimitedToOneRowPlacesNoTopicBelowIt() {
        val list = openFeed()
        val screen = list.rootView.findViewById<ViewGroup>(android.R.id.content)
        val holder = TopicDiscoveryCardVH(LayoutInflater.from(list.context).inflate(R.layout.card_topic_discovery, screen, false))
        screen.addView(holder.itemView)
        val names = listOf("Weather", "Traffic", "Restaurants", "Sports", "Pets", "Gardening", "Music", "Movies", "Travel", "Cooking")
        val card = TopicSelectionCard().apply { topicsLines = 1; interestInfoList = names.map { InterestInfoV1(it, it) } }

        holder.setData(News().apply { this.card = card }, null)
        shadowOf(Looper.getMainLooper()).idle()

        val topics = holder.itemView.findViewById<ViewGroup>(R.id.interest_cats_more)
        assertTrue((0 until topics.childCount).all { topics.getChildAt(it).bottom <= topics.height })
    }

    /** The feed's ask card lists its prompts, each with how many viewed it. */
    @Test
    fun aFeedAskPromptShowsItsViewCount() {
        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        val card = AskPromptCardVH(LayoutInflater.from(parent.context).inflate(R.layout.feed_card_ask_prompt, parent, false), true, "-999", emptyMap())
        card.bind(AskNBCard().apply { promptList.add(AskNBCard.PromptBean("q1", "What is new downtown?", 0, 1200, null, listOf("a.jpg", "b.jpg", "c.jpg"))) })
        card.itemView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        card.itemView.layout(0, 0, 1080, card.itemView.measuredHeight)

        assertEquals(listOf("What is new downtown?", "1200 viewed"), texts(card.itemView.findViewById(R.id.rv_prompts_view)))
    }
}

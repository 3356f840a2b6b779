package com.renteto.feature.newslist

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import apiserver.LocalServerConfig
import apiserver.texts
import apiserver.waitFor
import com.renteto.R
import com.renteto.data.channel.Channel
import com.renteto.feature.newslist.cardWidgets.WebCardView
import com.renteto.feature.newslist.vh.FeedFollowSuggestionCardVH
import java.time.Duration
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/**
 * The For you feed's own cards, each acted on by a new user: a tapped web card is closed, a follow suggestion is
 * dropped on "not interested", a story's preference question is answered; the server keeps each for that user.
 * Following a story's publisher that has a newsletter offers it in a dialog, which a rotation keeps.
 */
@RunWith(RobolectricTestRunner::class)
class FeedCardActionsTest {

    private val store = ApiServer.start().store()
    private lateinit var token: String
    private var controller: ActivityController<NewsChannelListActivity>? = null

    @Before
    fun signIn() {
        val cookie = store.register("cards-${UUID.randomUUID()}@example.com", "cards-pass", "Card Reader").get("cookie").asString
        token = cookie.substringAfter('=')
        LocalServerConfig.install(cookie)
    }

    @After
    fun closeFeed() {
        controller?.pause()?.stop()?.destroy()
    }

    /** Opens the For you feed and scrolls on (loading its next pages) to the first card that [wanted] takes. */
    private fun card(wanted: (RecyclerView.ViewHolder) -> Boolean): RecyclerView.ViewHolder {
        val intent = Intent(RuntimeEnvironment.getApplication(), NewsChannelListActivity::class.java)
            .putExtra("channel", Channel("-999", "For you", "category"))
        controller = Robolectric.buildActivity(NewsChannelListActivity::class.java, intent).setup()
        val fragment = controller!!.get().supportFragmentManager.findFragmentById(R.id.fragmentContent) as NewsListFragment<*>
        val list = fragment.mListView as RecyclerView
        var found: RecyclerView.ViewHolder? = null
        waitFor(Duration.ofMillis(50)) { (list.adapter?.itemCount ?: 0) > 5 }
        waitFor(Duration.ofMillis(20), 50) {
            found = (0 until (list.adapter?.itemCount ?: 0)).firstNotNullOfOrNull { position ->
                list.scrollToPosition(position)
                waitFor(Duration.ofMillis(20)) { list.findViewHolderForAdapterPosition(position) != null }
                list.findViewHolderForAdapterPosition(position)?.takeIf(wanted)
            }
            found != null
        }
        return found!!
    }

    private fun servedCard(docid: String) = store.feed("-999", 0, 100, token).map { it.asJsonObject }.firstOrNull { it.get("docid").asString == docid }

    @Test
    fun aTappedWebCardIsClosedForTheUser() {
        assertTrue(servedCard("web-1") != null)

        card { it.itemView is WebCardView }.itemView.performClick()

        waitFor { servedCard("web-1") == null }
        assertEquals(null, servedCard("web-1"))
    }

    @Test
    fun aFollowSuggestionTheUserIsNotInterestedInIsDropped() {
        val card = card { it is FeedFollowSuggestionCardVH }.itemView
        val rows = card.findViewById<RecyclerView>(R.id.view_09f9)
        waitFor { rows.findViewHolderForAdapterPosition(0) != null }

        rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.iv_close).performClick()

        val suggested = { servedCard("follow-1")?.getAsJsonArray("medias")?.map { it.asJsonObject.get("media_id").asString } }
        waitFor { suggested() == listOf("31002") && "Riverside Daily" !in texts(card) }
        assertEquals(listOf("31002"), suggested())
        assertFalse("Riverside Daily" in texts(card))
        assertTrue("Valley Gazette" in texts(card))
    }

    @Test
    fun aStorysPreferenceQuestionAnsweredIsKeptAndAskedNoMore() {
        val card = card { "More stories about local food?" in texts(it.itemView) }.itemView
        val question = card.findViewById<View>(R.id.user_preference_layout)

        question.findViewById<View>(R.id.btn1).findViewById<View>(R.id.layout).performClick()

        waitFor { store.feedPreferences(token).isNotEmpty() }
        assertEquals(mapOf("0aAAa003" to "more"), store.feedPreferences(token))
        assertFalse(question.isShown)
        assertFalse(servedCard("0aAAa003")!!.has("preference_card"))
    }

    @Test
    fun theNewsletterOfferedOnFollowingAPublisherOutlivesARotation() {
        card { "Storm brings heavy rain to the coast tonight" in texts(it.itemView) }.itemView
            .findViewById<View>(R.id.feedCardHeaderBtnSubscribe).performClick()
        val offer = { texts(ShadowDialog.getLatestDialog().window!!.decorView) }
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true && "Subscribe to Coastal Weather Desk" in offer() }

        controller!!.recreate()

        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true && "Subscribe to Coastal Weather Desk" in offer() }
        assertTrue(offer().toString(), "Subscribe to Coastal Weather Desk" in offer())
    }
}

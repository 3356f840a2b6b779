package com.renteto.feature.search.magic.ui

import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import apiserver.ApiServer
import apiserver.LocalServerConfig
import apiserver.semanticsNodes
import apiserver.waitFor
import com.renteto.R
import com.renteto.feature.content.social.bean.SocialProfile
import com.renteto.feature.profile.v1.UnifiedProfileActivity
import com.renteto.feature.search.magic.database.MagicSearchDatabase
import com.renteto.feature.video.stream.VideoStreamActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Search: a typed word lists the server's matching documents, and the next search screen offers it
 * as a recent search; a word nothing matches shows the no-results page, and a search the server
 * doesn't answer shows the connection page, whose retry lists the results once it answers; a recent
 * search's close button takes it out of the history. The Videos tab lists the matching videos with their author and
 * picture, and a tap on one opens its stream. A publisher's name lists its profile card, and a tap on the card opens its profile.
 */
@RunWith(RobolectricTestRunner::class)
class MagicSearchActivityTest {

    @Test
    fun typedWordListsMatchingDocumentsAndIsKeptInHistory() {
        ApiServer.start()
        LocalServerConfig.install()
        val intent = MagicSearchActivity.getIntent(RuntimeEnvironment.getApplication(), "home", null)
        val activity = Robolectric.buildActivity(MagicSearchActivity::class.java, intent).setup().get()
        waitFor { false }

        activity.binding.inputText.setText("bakery")
        activity.binding.inputText.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitFor { "Local bakery wins state pie contest" in texts(activity.window.decorView) }
        assertTrue("Local bakery wins state pie contest" in texts(activity.window.decorView))
        assertFalse("Storm brings heavy rain to the coast tonight" in texts(activity.window.decorView))

        val next = Robolectric.buildActivity(MagicSearchActivity::class.java, intent).setup().get()
        waitFor { "bakery" in texts(next.window.decorView) }
        assertTrue("Recent" in texts(next.window.decorView))
        assertTrue("bakery" in texts(next.window.decorView))
    }

    @Test
    fun wordWithoutMatchesShowsNoResults() {
        ApiServer.start()
        val activity = searchFor("volcano")
        waitFor { activity.getString(R.string.search_no_results) in texts(activity.window.decorView) }
        assertTrue(activity.getString(R.string.search_no_results) in texts(activity.window.decorView))
    }

    @Test
    fun unansweredSearchOffersRetryThatListsResults() {
        ApiServer.stop()
        val activity = try {
            searchFor("bakery").also { activity ->
                waitFor { activity.getString(R.string.common_network_offline_tips) in texts(activity.window.decorView) }
            }
        } finally {
            ApiServer.start()
        }
        assertTrue(activity.getString(R.string.common_network_offline_tips) in texts(activity.window.decorView))

        val retry = buttons(activity.binding.composeView).single()
        retry.config[SemanticsActions.OnClick].action!!.invoke()
        waitFor { "Local bakery wins state pie contest" in texts(activity.window.decorView) }
        assertTrue("Local bakery wins state pie contest" in texts(activity.window.decorView))
    }

    @Test
    fun recentSearchIsDeletedByItsCloseButton() {
        ApiServer.start()
        // a new install has no recent searches (the database outlives earlier tests in this process)
        val dao = MagicSearchDatabase.getDatabase(RuntimeEnvironment.getApplication()).recentSearchDao()
        kotlin.concurrent.thread { dao.getRecentSearches().forEach { dao.deleteSearch(it) } }.join()
        val searched = searchFor("pie contest")
        waitFor { "Local bakery wins state pie contest" in texts(searched.window.decorView) }

        val intent = MagicSearchActivity.getIntent(RuntimeEnvironment.getApplication(), "home", null)
        val activity = Robolectric.buildActivity(MagicSearchActivity::class.java, intent).setup().get()
        // the search is kept as the newest recent one (the query also shows among the trending ones before that)
        waitFor { activity.viewModel.recentSearches.value.firstOrNull()?.query == "pie contest" && "pie contest" in texts(activity.window.decorView) }
        fun shown() = texts(activity.window.decorView).count { it == "pie contest" }
        val before = shown()
        // The newest search leads the list, so its row has the first close button; the query stays among the trending ones.
        buttons(activity.binding.composeView).first().config[SemanticsActions.OnClick].action!!.invoke()
        waitFor { shown() < before }
        assertEquals(before - 1, shown())
        assertFalse("pie contest" in activity.viewModel.recentSearches.value.map { it.query })
    }

    @Test
    fun videosTabListsMatchingVideosWithTheirAuthorAndPictureAndOpensTheStream() {
        val picture = "GET /share-image/vid-1"
        val loaded = ApiServer.start().requests().count { it == picture }
        val activity = searchFor("harbor")
        waitFor { false }
        val nodes = semanticsNodes(activity.binding.composeView)
        nodes.single { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf(activity.getString(R.string.search_tab_video)) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // vid-1, "Harbor fireworks light up the bay", 32 seconds long
        waitFor { "00:32" in texts(activity.window.decorView) }
        assertTrue(texts(activity.window.decorView).toString(), "00:32" in texts(activity.window.decorView))
        // its author, and its picture fetched from the server
        assertTrue(texts(activity.window.decorView).toString(), "Bay Clips" in texts(activity.window.decorView))
        waitFor { ApiServer.start().requests().count { it == picture } > loaded }
        assertTrue(ApiServer.start().requests().count { it == picture } > loaded)

        // the video card, the first clickable after the tabs
        semanticsNodes(activity.binding.composeView).first {
            it.config.getOrNull(SemanticsActions.OnClick) != null && it.config.getOrNull(SemanticsProperties.ContentDescription) == null
        }.config[SemanticsActions.OnClick].action!!.invoke()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(VideoStreamActivity::class.java.name, started.component!!.className)
    }

    @Test
    fun publishersNameListsItsProfileCardWhichOpensItsProfile() {
        ApiServer.start()
        val activity = searchFor("Coastal")
        waitFor { "Coastal Weather Desk" in texts(activity.window.decorView) }
        assertTrue(texts(activity.window.decorView).toString(), "Coastal Weather Desk" in texts(activity.window.decorView))

        // the card: the row around the name
        val name = activity.window.decorView.findViewById<TextView>(R.id.name)
        generateSequence<View>(name) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(UnifiedProfileActivity::class.java.name, started.component!!.className)
        assertEquals("pub-coastal", (started.getSerializableExtra("profile") as SocialProfile).mediaId)
    }

    private fun searchFor(word: String): MagicSearchActivity {
        LocalServerConfig.install()
        val intent = MagicSearchActivity.getIntent(RuntimeEnvironment.getApplication(), "home", null)
        val activity = Robolectric.buildActivity(MagicSearchActivity::class.java, intent).setup().get()
        waitFor { false }
        activity.binding.inputText.setText(word)
        activity.binding.inputText.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        return activity
    }

    /** The Compose buttons on screen (their labels are views, so they are found by role). */
    private fun buttons(view: View): List<SemanticsNode> {
        fun composeRoot(view: View): ViewRootForTest? = view as? ViewRootForTest
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { composeRoot(group.getChildAt(it)) } }
        fun collect(node: SemanticsNode): List<SemanticsNode> =
            listOfNotNull(node.takeIf { it.config.getOrNull(SemanticsProperties.Role) == Role.Button }) +
                node.children.flatMap { collect(it) }
        return collect(composeRoot(view)!!.semanticsOwner.rootSemanticsNode)
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}

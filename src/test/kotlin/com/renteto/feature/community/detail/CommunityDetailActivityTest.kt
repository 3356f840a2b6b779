package com.renteto.feature.community.detail

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import apiserver.ApiServer
import apiserver.LocalServerConfig
import appcontext.AppContextHolder
import com.renteto.feature.comment.CommentListInFeedFragment
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A community post's detail page shows the post with its comment list under it, one list however often the post loads. */
@RunWith(RobolectricTestRunner::class)
class CommunityDetailActivityTest {

    @Test
    fun keepsOneCommentListWhenThePostLoadsAgain() {
        ApiServer.start()
        AppContextHolder.setContext(RuntimeEnvironment.getApplication())
        AppContextHolder.appConfig = LocalServerConfig()

        val intent = CommunityDetailActivity.getCommunityDetailActivityIntent(
            RuntimeEnvironment.getApplication(), "ugc1", null, null, null)
        val activity = Robolectric.buildActivity(CommunityDetailActivity::class.java, intent).setup().get()
        val detail = activity.supportFragmentManager.findFragmentByTag("community_detail_fragment_tag") as NativeCommunityDetailFragment
        fun commentLists() = detail.childFragmentManager.fragments.filterIsInstance<CommentListInFeedFragment>()
        waitFor { commentLists().isNotEmpty() }
        assertTrue(texts(activity.window.decorView).contains("Neighbor"))

        // The post is loaded again (as the page's retry does): the page keeps its one comment list.
        detail.communityDetailViewModel.loadData("ugc1", null, activity)
        waitFor { false }
        assertEquals(1, commentLists().size)
        assertTrue(commentLists()[0].isAdded)
    }

    private fun waitFor(done: () -> Boolean) {
        repeat(30) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}

package com.renteto.feature.community.detail

import apiserver.ApiServer
import apiserver.LocalServerConfig
import apiserver.texts
import apiserver.waitFor
import com.renteto.feature.comment.CommentListInFeedFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A community post's detail page shows the post with its comment list under it, one list however often the post loads. */
@RunWith(RobolectricTestRunner::class)
class CommunityDetailActivityTest {

    @Test
    fun keepsOneCommentListWhenThePostLoadsAgain() {
        ApiServer.start()
        LocalServerConfig.install()

        val intent = CommunityDetailActivity.getCommunityDetailActivityIntent(
            RuntimeEnvironment.getApplication(), "ugc1", null, null, null)
        val activity = Robolectric.buildActivity(CommunityDetailActivity::class.java, intent).setup().get()
        val detail = activity.supportFragmentManager.findFragmentByTag("community_detail_fragment_tag") as NativeCommunityDetailFragment
        fun commentLists() = detail.childFragmentManager.fragments.filterIsInstance<CommentListInFeedFragment>()
        waitFor { commentLists().isNotEmpty() }
        assertTrue(texts(activity.window.decorView).contains("Neighbor"))

        // The post is loaded again (as the page's retry does): the page keeps its one comment list.
        detail.communityDetailViewModel.loadData("ugc1", null, activity)
        waitFor(times = 30) { false }
        assertEquals(1, commentLists().size)
        assertTrue(commentLists()[0].isAdded)
    }
}

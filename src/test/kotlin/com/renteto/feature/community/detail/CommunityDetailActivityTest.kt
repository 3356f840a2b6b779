package com.renteto.feature.community.detail

import android.content.ContentValues
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import apiserver.ApiServer
import appcontext.AppContextHolder
import com.google.gson.JsonObject
import com.renteto.feature.comment.CommentListInFeedFragment
import config.AppConfig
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

    private class LocalServerConfig : AppConfig() {
        override fun getServerPath() = "http://127.0.0.1:" + ApiServer.PORT + ApiServer.API_PREFIX
        override fun isDebugVersion() = false
        override fun enableLog() = false
        override fun isNBApi(url: String) = url.startsWith(getServerPath())
        override fun getBasicRequestParams(path: String) = mapOf("platform" to "1")
        override fun getCookie(): String? = null
        override fun getAuthorization(): String? = null
        override fun handleEncryptError(code: Int) {}
        override fun reportIssue(name: String, values: ContentValues) {}
        override fun reportNetworkError(params: JsonObject) {}
    }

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

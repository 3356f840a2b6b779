package com.renteto.feature.video.stream

import android.content.Intent
import android.graphics.SurfaceTexture
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import apiserver.ApiServer
import apiserver.LocalServerConfig
import apiserver.clickable
import apiserver.semanticsNodes
import apiserver.waitFor
import app.source.SourcePage
import com.renteto.common.web.NBActivityHandleActivity
import com.renteto.data.GlobalDataCache
import com.renteto.data.News
import com.renteto.data.ShareData
import com.renteto.feature.comment.PopCommentListActivity
import com.renteto.feature.share.ShareAppActivity
import com.renteto.R
import com.renteto.feature.video.NBMediaPlayer
import com.renteto.feature.video.stream.vh.VideoStreamHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

/**
 * The short-video stream a "videostream" link opens shows the linked video, then the videos the server serves after it,
 * each played as it comes on screen, and its bar likes, comments and shares the video; a link to a video the server
 * does not have closes the stream with the server's reason. A drama picked on the drama tab streams its free episodes,
 * then its lock page, which leads to the drama's link.
 */
@RunWith(RobolectricTestRunner::class)
class VideoStreamActivityTest {

    @Test
    fun streamsTheLinkedVideoThenTheServedOnes() {
        ApiServer.start()
        LocalServerConfig.install()

        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("dalnelin://videostream?doc_id=vid-2"))
            .setClass(RuntimeEnvironment.getApplication(), VideoStreamActivity::class.java)
        val activity = Robolectric.buildActivity(VideoStreamActivity::class.java, intent).setup().get()
        val pager = activity.findViewById<ViewPager2>(R.id.view_pager)
        waitFor { "Sea lions nap on the pier" in texts(pager) }
        assertTrue(texts(pager).toString(), "Sea lions nap on the pier" in texts(pager))
        // It plays: the player is handed the video's file.
        waitFor { playing(pager) != null }
        assertEquals("http://127.0.0.1:8642/video/vid-2.mp4", playing(pager))

        // The videos served after it are paged in: a swipe up shows the next one, and plays it.
        waitFor { (pager.adapter?.itemCount ?: 0) >= 3 }
        pager.setCurrentItem(pager.currentItem + 1, true)
        waitFor { "Harbor fireworks light up the bay" in texts(pager) }
        assertTrue(texts(pager).toString(), "Harbor fireworks light up the bay" in texts(pager))
        val next = items(pager)[pager.currentItem]
        waitFor { playing(pager) == next.videoFile }
        assertEquals(next.videoFile, playing(pager))
    }

    @Test
    fun aLinkToAVideoTheServerDoesNotHaveClosesTheStream() {
        ApiServer.start()
        LocalServerConfig.install()

        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("dalnelin://videostream?doc_id=vid-404"))
            .setClass(RuntimeEnvironment.getApplication(), VideoStreamActivity::class.java)
        val activity = Robolectric.buildActivity(VideoStreamActivity::class.java, intent).setup().get()
        waitFor { activity.isFinishing }

        assertTrue(activity.isFinishing)
        assertEquals("unknown docid vid-404", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aPickedDramaStreamsItsFreeEpisodesThenItsLockPage() {
        val controller = openDrama()
        try {
            val pager = controller.get().findViewById<ViewPager2>(R.id.view_pager)
            // The stream's list, before its footer.
            val items = { ((pager.adapter as ConcatAdapter).adapters[0] as ListAdapter<*, *>).currentList.map { it as News } }
            waitFor { items().any { it.contentType == News.ContentType.MINI_DRAMA_LOCK } }
            waitFor(times = 5) { false }

            // Its two free episodes and the lock page for the third (an ad may come between); it opens at the first episode.
            assertEquals(listOf("dr-1-1", "dr-1-2", ""), items().filter { it.dramaMetadata != null }.map { it.docid })
            assertEquals("dr-1-1", items()[pager.currentItem].docid)

            // The lock page tells what is locked and leads to the drama's link.
            pager.setCurrentItem(items().indexOfFirst { it.contentType == News.ContentType.MINI_DRAMA_LOCK }, false)
            val lockTexts = { semanticsNodes(pager).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { text -> text.text } } }
            waitFor { "Keep watching" in lockTexts() }
            assertTrue(lockTexts().toString(), "Episode 3 is locked. Watch the rest of the drama in the Shorts app." in lockTexts())
            clickable(pager, "Keep watching")!!.config[SemanticsActions.OnClick].action!!.invoke()
            assertEquals(Uri.parse("https://shorts.example/drama/dr-1"), shadowOf(controller.get()).nextStartedActivity.data)
        } finally {
            controller.pause().stop().destroy()
        }
    }

    @Test
    fun theStreamsBarLikesCommentsAndShares() {
        ApiServer.start()
        LocalServerConfig.install()

        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("dalnelin://videostream?doc_id=vid-2"))
            .setClass(RuntimeEnvironment.getApplication(), VideoStreamActivity::class.java)
        val controller = Robolectric.buildActivity(VideoStreamActivity::class.java, intent).setup()
        try {
            val activity = controller.get()
            val pager = activity.findViewById<ViewPager2>(R.id.view_pager)
            waitFor { "Sea lions nap on the pier" in texts(pager) }
            val bar = page(pager)!!.itemView.findViewById<VideoStreamBottomBar>(R.id.llVideoBottomBar)
            assertTrue(bar.isShown)

            // Like, and take it back.
            bar.findViewById<View>(R.id.thumb_up_area).performClick()
            assertTrue(GlobalDataCache.getInstance().isDocUped("vid-2"))
            bar.findViewById<View>(R.id.thumb_up_area).performClick()
            assertFalse(GlobalDataCache.getInstance().isDocUped("vid-2"))

            // Comment: the video's pop-up comment list, through the router's hand-off screen.
            bar.findViewById<View>(R.id.comment_button).performClick()
            val handOff = shadowOf(activity).nextStartedActivity
            assertEquals(NBActivityHandleActivity::class.java.name, handOff.component!!.className)
            val list = Robolectric.buildActivity(NBActivityHandleActivity::class.java, handOff).setup()
            val comments = shadowOf(list.get()).nextStartedActivity
            assertEquals(PopCommentListActivity::class.java.name, comments.component!!.className)
            list.pause().stop().destroy()

            // Share: the share panel with the video.
            bar.findViewById<View>(R.id.share_layout).performClick()
            val share = shadowOf(activity).nextStartedActivity
            assertEquals(ShareAppActivity::class.java.name, share.component!!.className)
            assertEquals("vid-2", (share.getSerializableExtra(ShareAppActivity.ARG_SHARE_DATA) as ShareData).docid)
        } finally {
            controller.pause().stop().destroy()
        }
    }

    /** The stream's list, before its footer. */
    private fun items(pager: ViewPager2) = ((pager.adapter as ConcatAdapter).adapters[0] as ListAdapter<*, *>).currentList.map { it as News }

    /** The page on screen. */
    private fun page(pager: ViewPager2) = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)

    /**
     * The file the current page's player was handed. Robolectric draws no TextureView in hardware, so no surface
     * comes to the page's video view by itself: it is given one, as a phone's renderer gives it on the first frame.
     */
    private fun playing(pager: ViewPager2): String? {
        val player = (page(pager) as? VideoStreamHolder)?.playerView ?: return null
        val textureView = player.textureView ?: return null
        if (textureView.surfaceTexture == null) {
            textureView.surfaceTextureListener?.onSurfaceTextureAvailable(SurfaceTexture(0), 1080, 1920)
        }
        return (player.mediaInterface as? NBMediaPlayer)?.getMExoPlayer()?.currentMediaItem?.localConfiguration?.uri?.toString()
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}

/** Opens the stream of the seeded drama dr-1 as the drama tab's grid opens a drama, with the server replacement up. */
internal fun openDrama(): ActivityController<VideoStreamActivity> {
    ApiServer.start()
    LocalServerConfig.install()
    val extras = Bundle().apply {
        putSerializable("action_source", SourcePage.MINI_DRAMA_STREAM)
        putSerializable("index", 1)
        putSerializable("drama_id", "dr-1")
    }
    val intent = Intent(RuntimeEnvironment.getApplication(), VideoStreamActivity::class.java).putExtras(extras)
    return Robolectric.buildActivity(VideoStreamActivity::class.java, intent).setup()
}

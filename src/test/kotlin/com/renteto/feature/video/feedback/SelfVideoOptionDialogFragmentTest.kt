package com.renteto.feature.video.feedback

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import apiserver.ApiServer
import apiserver.LocalServerConfig
import apiserver.shownTexts
import apiserver.waitFor
import com.renteto.R
import com.renteto.data.GlobalDataCache
import com.renteto.feature.video.stream.VideoStreamActivity
import com.renteto.feature.video.stream.VideoStreamFragment
import com.renteto.feature.videocreator.model.MediaInfo
import org.junit.After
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
import org.robolectric.shadows.ShadowDialog

/**
 * A creator's own video in the stream: its feedback button opens the own-video sheet, whose delete removes the video
 * from the server and closes the stream; a delete the server refuses leaves the stream open and says so.
 */
@RunWith(RobolectricTestRunner::class)
class SelfVideoOptionDialogFragmentTest {

    private val store = ApiServer.start().store()
    private var controller: ActivityController<VideoStreamActivity>? = null

    @After
    fun close() {
        controller?.pause()?.stop()?.destroy()
        GlobalDataCache.getInstance().setMediaInfo(null)
    }

    /** Signs in a new creator with one posted video and opens it in the stream as a link does: the creator's token and the post id. */
    private fun streamOwnVideo(): Pair<String, Int> {
        val creator = store.register("streamer" + System.nanoTime() + "@example.com", "streamer-pass", "Streamer")
        val token = creator.get("cookie").asString.substringAfter("=")
        LocalServerConfig.install(creator.get("cookie").asString)
        GlobalDataCache.getInstance().setMediaInfo(MediaInfo().apply { mediaId = store.makeCreator(token).get("media_id").asString })
        val vuid = store.reserveVideoUpload(token, "marina.mp4")
        store.receiveVideo(vuid, byteArrayOf(0, 0, 0, 24))
        val postId = store.addVideoPost(token, vuid, "Sunset over the marina", null)

        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("dalnelin://videostream?doc_id=ugc$postId"))
            .setClass(RuntimeEnvironment.getApplication(), VideoStreamActivity::class.java)
        controller = Robolectric.buildActivity(VideoStreamActivity::class.java, intent).setup()
        val pager = controller!!.get().findViewById<ViewPager2>(R.id.view_pager)
        waitFor { page(pager)?.let { "Sunset over the marina" in shownTexts(it) } == true }
        return token to postId
    }

    private fun page(pager: ViewPager2) =
        (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)?.itemView

    /** Opens the sheet from the page's feedback button, taps Delete and confirms. */
    private fun deleteFromTheSheet() {
        val activity = controller!!.get()
        page(activity.findViewById(R.id.view_pager))!!.findViewById<View>(R.id.viewshare_button).performClick()
        val stream = activity.supportFragmentManager.fragments.first { it is VideoStreamFragment }
        waitFor { stream.childFragmentManager.findFragmentByTag(SelfVideoOptionDialogFragment.TAG)?.view != null }
        val sheet = stream.childFragmentManager.findFragmentByTag(SelfVideoOptionDialogFragment.TAG) as SelfVideoOptionDialogFragment
        val rows = sheet.requireView().findViewById<ViewGroup>(R.id.action_list)
        (0 until rows.childCount).map { rows.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.text).text.toString() == "Delete" }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Delete this video?", confirm.findViewById<TextView>(R.id.tv_title).text.toString())
        confirm.findViewById<Button>(R.id.right_btn).performClick()
    }

    @Test
    fun deletingOnesOwnVideoRemovesItAndClosesTheStream() {
        val (token, _) = streamOwnVideo()
        deleteFromTheSheet()
        val activity = controller!!.get()
        waitFor { activity.isFinishing }

        assertEquals(0, store.ownPosts(token, "native_video", 0, 10).size())
        assertTrue(activity.isFinishing)
        assertTrue(shadowOf(activity).resultIntent.getBooleanExtra("is_video_updated", false))
    }

    @Test
    fun aDeleteTheServerRefusesLeavesTheStreamOpen() {
        val (token, postId) = streamOwnVideo()
        // deleted meanwhile elsewhere (another device): the server no longer knows the post
        store.deletePost(token, postId.toString())
        deleteFromTheSheet()
        val activity = controller!!.get()
        waitFor { "Delete failed, please try again" in shownTexts(activity.window.decorView) }

        assertTrue(shownTexts(activity.window.decorView).toString(), "Delete failed, please try again" in shownTexts(activity.window.decorView))
        assertFalse(activity.isFinishing)
    }
}

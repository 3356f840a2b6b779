package com.renteto.feature.videocreator

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import apiserver.ApiServer
import apiserver.LocalServerConfig
import apiserver.waitFor
import appcontext.AppContextHolder
import com.renteto.R
import com.renteto.feature.videocreator.model.VideoPostContent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Editing a posted video from the stream: the post page shows the video's caption, and a new caption
 * is saved on the server and handed back to the stream.
 */
@RunWith(RobolectricTestRunner::class)
class VideoPostHomeActivityTest {

    @Test
    fun editedCaptionIsSaved() {
        val store = ApiServer.start().store()
        val answer = store.register("editor" + System.nanoTime() + "@example.com", "editor-pass", "Editor")
        val token = answer.get("cookie").asString.substringAfter("=")
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.setContext(app)
        AppContextHolder.appConfig = LocalServerConfig(answer.get("cookie").asString)
        val vuid = store.reserveVideoUpload(token, "lights.mp4")
        store.receiveVideo(vuid, ByteArray(512) { it.toByte() })
        val postId = store.addVideoPost(token, vuid, "Lights on Maple Street", null)

        val content = VideoPostContent(postId = postId, title = "Lights on Maple Street", docId = "ugc$postId")
        val intent = Intent(app, VideoPostHomeActivity::class.java).putExtra("video_post_content", content)
        val activity = Robolectric.buildActivity(VideoPostHomeActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val caption = activity.findViewById<ViewGroup>(R.id.tv_title_area).getChildAt(0) as EditText
        assertEquals("Lights on Maple Street", caption.text.toString())

        caption.setText("Lights on Maple and Oak")
        activity.findViewById<View>(R.id.post_btn).performClick()
        waitFor { activity.isFinishing }

        val returned = shadowOf(activity).resultIntent.getSerializableExtra("video_post_content") as VideoPostContent
        assertEquals("Lights on Maple and Oak", returned.title)
        assertEquals("Lights on Maple and Oak", store.ownPosts(token, "native_video", 0, 10)[0].asJsonObject.get("title").asString)
    }
}

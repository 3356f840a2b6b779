package com.renteto.feature.videocreator.uploading

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import apiserver.ApiServer
import apiserver.LocalServerConfig
import apiserver.waitFor
import appcontext.AppContextHolder
import com.renteto.feature.videocreator.draft.UgcDraftManager
import com.renteto.feature.videocreator.draft.UgcVideoDraft
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A posted video's draft, handed to the uploading banner, is uploaded: the server keeps the file and lists the post with its caption. */
@RunWith(RobolectricTestRunner::class)
class UploadingDialogFragmentTest {

    @Test
    fun postedVideoIsUploadedAndListed() {
        val store = ApiServer.start().store()
        val cookie = store.login("neighbor@example.com", "neighbor-pass").get("cookie").asString
        val token = cookie.substringAfter("=")
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.setContext(app)
        AppContextHolder.appConfig = LocalServerConfig(cookie)

        // The post page keeps the edited video and writes its draft, then returns the draft id.
        val video = ByteArray(2048) { (it % 251).toByte() }
        val file = File(app.filesDir, "clip.mp4").apply { writeBytes(video) }
        UgcDraftManager.writeDraft("video-draft-1", UgcVideoDraft("video-draft-1", file.absolutePath, null, null, null, null, null,
            null, "Lights on Maple Street", null, null, docId = null))
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        UploadingDialogFragment.startFromActivityResult(Intent().putExtra("draftId", "video-draft-1"), host.supportFragmentManager)
        waitFor { store.ownPosts(token, "native_video", 0, 10).size() > 0 }

        val post = store.ownPosts(token, "native_video", 0, 10)[0].asJsonObject
        assertEquals("Lights on Maple Street", post.get("title").asString)
        assertArrayEquals(video, store.uploadedVideo(post.get("vuid").asString))
    }
}

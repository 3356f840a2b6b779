package com.renteto.feature.videocreator.location

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import apiserver.ApiServer
import apiserver.LocalServerConfig
import apiserver.texts
import apiserver.waitFor
import appcontext.AppContextHolder
import com.renteto.R
import com.renteto.feature.videocreator.CameraActivity
import com.renteto.feature.videocreator.VideoDraftRepository
import com.renteto.feature.videocreator.VideoPostHomeActivity
import com.renteto.feature.videocreator.article.ShortPostCreationActivity
import com.renteto.feature.videocreator.data.VideoPrompt
import com.renteto.feature.videocreator.edit.EditFragmentDirections
import com.renteto.feature.videocreator.model.VideoClip
import com.renteto.feature.videocreator.model.VideoDraft
import com.renteto.feature.videocreator.model.VideoPostContent
import com.renteto.feature.videocreator.record.RecordFragmentDirections
import com.renteto.feature.videocreator.uploading.UploadingDialogFragment
import debounce.ClickDebounce
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.util.DataSource

/**
 * Tagging a place: a post's "Tag location" opens the place search, where the typed words find the places the
 * server knows ("Pier" finds Pier 39, "zzqqx" nothing); the tapped place is the post's location, and the post is
 * sent with it (a short post, a new video's post page, and a posted video's post page).
 */
@RunWith(RobolectricTestRunner::class)
class SearchPlacesFragmentTest {

    private val store = ApiServer.start().store()

    private var camera: ActivityController<CameraActivity>? = null

    @After
    fun close() {
        camera?.pause()?.stop()?.destroy()
        VideoDraftRepository.clear()
    }

    /** Signs a new user in; gives their session token. */
    private fun signIn(): String {
        val answer = store.register("placer" + System.nanoTime() + "@example.com", "placer-pass", "Placer")
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.setContext(app)
        AppContextHolder.appConfig = LocalServerConfig(answer.get("cookie").asString)
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        return answer.get("cookie").asString.substringAfter("=")
    }

    /** On the open place search: "Pier" lists Pier 39, "zzqqx" nothing; Pier 39 is tapped. */
    /** The post the server keeps once the closed page's result goes to the uploading banner, as the creator's caller hands it on. */
    private fun posted(activity: Activity, token: String, type: String): com.google.gson.JsonObject {
        waitFor { activity.isFinishing }
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        UploadingDialogFragment.startFromActivityResult(shadowOf(activity).resultIntent, host.supportFragmentManager)
        waitFor { store.ownPosts(token, type, 0, 10).size() > 0 }
        return store.ownPosts(token, type, 0, 10)[0].asJsonObject
    }

    private fun searchAndPickPier(activity: Activity) {
        val input = activity.findViewById<EditText>(R.id.locationEt)
        val list = activity.findViewById<RecyclerView>(R.id.rvNearbyPoiList)
        input.setText("Pier")
        waitFor { "Pier 39" in texts(list) }
        assertTrue(texts(list).toString(), "Pier 39" in texts(list))
        input.setText("zzqqx")
        waitFor { list.childCount == 0 }
        assertEquals(0, list.childCount)
        input.setText("Pier")
        waitFor { "Pier 39" in texts(list) }
        list.getChildAt(0).performClick()
    }

    @Test
    fun aShortPostIsPostedWithThePlaceFound() {
        val token = signIn()
        val app = RuntimeEnvironment.getApplication()
        // as the create sheet opens a short post
        val activity = Robolectric.buildActivity(ShortPostCreationActivity::class.java,
            ShortPostCreationActivity.getIntent(app, null as VideoPrompt?)).setup().get()
        waitFor { activity.findViewById<EditText>(R.id.input_text) != null }
        ClickDebounce.lastClickTime = 0
        activity.findViewById<View>(R.id.linear_layout).performClick()
        waitFor { activity.findViewById<EditText>(R.id.locationEt) != null }
        searchAndPickPier(activity)
        waitFor { activity.findViewById<TextView>(R.id.title_text)?.text?.toString() == "Pier 39" }
        assertEquals("Pier 39", activity.findViewById<TextView>(R.id.title_text).text.toString())
        activity.findViewById<EditText>(R.id.input_text).setText("Fog rolling in over the bay")
        activity.findViewById<View>(R.id.frame_three).performClick()
        val post = posted(activity, token, "short_post")
        assertEquals("Fog rolling in over the bay", post.get("content").asString)
        assertEquals("Pier 39", post.getAsJsonObject("picked_location").get("name").asString)
    }

    @Test
    fun aNewVideoIsPostedWithThePlaceFound() {
        val token = signIn()
        val app = RuntimeEnvironment.getApplication()
        val intent = CameraActivity.getIntent(app, "video_landing_page")
        val activity = Robolectric.buildActivity(CameraActivity::class.java, intent).also { camera = it }.setup().get()
        // a recorded and edited clip reaches the new video's post page
        val raw = File(app.cacheDir, "pier.mp4").apply { writeBytes(ByteArray(1024) { it.toByte() }) }
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(raw.absolutePath), MediaMetadataRetriever.METADATA_KEY_DURATION, "3000")
        ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource(raw.absolutePath), 0L, Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888))
        val clip = VideoClip(raw)
        val draft = VideoDraft(clips = listOf(clip), processed = clip, id = intent.getStringExtra("video_draft_id"))
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment).navController
        nav.navigate(RecordFragmentDirections.actionRecordToEditFromRecord(draft))
        nav.navigate(EditFragmentDirections.actionEditToPost(draft))
        waitFor { "Tag location" in texts(activity.window.decorView) }
        ClickDebounce.lastClickTime = 0
        activity.findViewById<ViewGroup>(R.id.addLocationFragment).getChildAt(0).performClick()
        waitFor { activity.findViewById<EditText>(R.id.locationEt) != null }
        searchAndPickPier(activity)
        waitFor { activity.findViewById<View>(R.id.addLocationFragment)?.let { "Pier 39" in texts(it) } == true }
        (activity.findViewById<ViewGroup>(R.id.tv_title_area).getChildAt(0) as EditText).setText("Sea lions at the pier")
        activity.findViewById<View>(R.id.post_btn).performClick()
        val post = posted(activity, token, "native_video")
        assertEquals("Sea lions at the pier", post.get("title").asString)
        assertEquals("Pier 39", post.getAsJsonObject("picked_location").get("name").asString)
    }

    @Test
    fun aVideosPostIsSavedWithThePlaceFound() {
        val token = signIn()
        val app = RuntimeEnvironment.getApplication()
        val vuid = store.reserveVideoUpload(token, "fog.mp4")
        store.receiveVideo(vuid, ByteArray(512) { it.toByte() })
        val postId = store.addVideoPost(token, vuid, "Fog over the pier", null)
        // as the stream opens a posted video's post page
        val content = VideoPostContent(postId = postId, title = "Fog over the pier", docId = "ugc$postId")
        val activity = Robolectric.buildActivity(VideoPostHomeActivity::class.java,
            Intent(app, VideoPostHomeActivity::class.java).putExtra("video_post_content", content)).setup().get()
        waitFor { "Tag location" in texts(activity.window.decorView) }
        ClickDebounce.lastClickTime = 0
        activity.findViewById<ViewGroup>(R.id.addLocationFragment).getChildAt(0).performClick()
        waitFor { activity.findViewById<EditText>(R.id.locationEt) != null }
        searchAndPickPier(activity)
        // the post page again, its location the place picked
        waitFor { activity.findViewById<View>(R.id.addLocationFragment)?.let { "Pier 39" in texts(it) } == true }
        assertTrue(texts(activity.window.decorView).toString(), "Pier 39" in texts(activity.findViewById(R.id.addLocationFragment)))

        activity.findViewById<View>(R.id.post_btn).performClick()
        waitFor { activity.isFinishing }
        val post = store.ownPosts(token, "native_video", 0, 10)[0].asJsonObject
        assertEquals("Pier 39", post.getAsJsonObject("picked_location").get("name").asString)
    }
}

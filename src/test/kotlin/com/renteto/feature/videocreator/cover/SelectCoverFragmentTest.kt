package com.renteto.feature.videocreator.cover

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.media.MediaMetadataRetriever
import android.os.Looper
import android.widget.ImageView
import android.widget.SeekBar
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import apiserver.ApiServer
import apiserver.LocalServerConfig
import com.renteto.R
import com.renteto.feature.videocreator.CameraActivity
import com.renteto.feature.videocreator.VideoDraftRepository
import com.renteto.feature.videocreator.edit.EditFragmentDirections
import com.renteto.feature.videocreator.model.VideoClip
import com.renteto.feature.videocreator.model.VideoDraft
import com.renteto.feature.videocreator.record.RecordFragmentDirections
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource

/**
 * The post page's cover: it starts as the clip's first frame; on the cover page the bar picks
 * another frame, which shows large, and Done brings the post page back with that cover.
 */
@RunWith(RobolectricTestRunner::class)
class SelectCoverFragmentTest {

    private var camera: ActivityController<CameraActivity>? = null

    @After
    fun close() {
        camera?.pause()?.stop()?.destroy()
        VideoDraftRepository.clear()
    }

    @Test
    fun pickedFrameBecomesTheCover() {
        ApiServer.start()
        LocalServerConfig.install()
        val app = RuntimeEnvironment.getApplication()
        val intent = CameraActivity.getIntent(app, "video_landing_page")
        val activity = Robolectric.buildActivity(CameraActivity::class.java, intent).also { camera = it }.setup().get()
        // An eight-second clip, recorded and edited, with a frame of its own colour each second.
        val raw = File(app.cacheDir, "recorded.mp4").apply { writeBytes(ByteArray(1024)) }
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(raw.absolutePath), MediaMetadataRetriever.METADATA_KEY_DURATION, "8000")
        val clip = VideoClip(raw)
        val frames = (0 until 8).map { Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(30 * it, 0, 255 - 30 * it)) } }
        frames.forEachIndexed { i, frame -> ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource(clip.file.absolutePath), i * 1_000_000L, frame) }
        val draft = VideoDraft(clips = listOf(clip), processed = clip, id = intent.getStringExtra("video_draft_id"))
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment).navController
        nav.navigate(RecordFragmentDirections.actionRecordToEditFromRecord(draft))
        nav.navigate(EditFragmentDirections.actionEditToPost(draft))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        val shown = { id: Int -> (activity.findViewById<ImageView>(id).drawable as BitmapDrawable).bitmap }
        // Frames come out of the video as copies: told apart by their colour.
        val frameShown = { id: Int -> frames.indexOfFirst { it.getPixel(0, 0) == shown(id).getPixel(0, 0) } }
        assertEquals(0, frameShown(R.id.ivCoverArt))

        activity.findViewById<ImageView>(R.id.ivCoverArt).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(R.id.coverImageFragment, nav.currentDestination?.id)
        activity.findViewById<SeekBar>(R.id.coverImageSeeker).progress = 5
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(5, frameShown(R.id.ivSelectedImage))

        activity.findViewById<android.view.View>(R.id.completeButton).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(R.id.postHomeFragment, nav.currentDestination?.id)
        val cover = ViewModelProvider(activity)[PostCoverViewModel::class.java].cover.value!!
        assertTrue(cover.isEdited)
        assertSame(cover.processedImage, shown(R.id.ivCoverArt))
    }
}

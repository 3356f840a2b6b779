package com.renteto.feature.videocreator.edit

import android.media.MediaMetadataRetriever
import android.os.Looper
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.navigation.fragment.NavHostFragment
import appcontext.AppContextHolder
import com.google.common.collect.Range
import com.renteto.R
import com.renteto.feature.videocreator.CameraActivity
import com.renteto.feature.videocreator.model.VideoClip
import com.renteto.feature.videocreator.model.VideoDraft
import com.renteto.feature.videocreator.record.RecordFragmentDirections
import java.io.File
import java.time.Duration
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource

/** The edit page's export of a trimmed clip: a failure that arrives after the user has left the page is dropped. */
@RunWith(RobolectricTestRunner::class)
class EditFragmentTest {

    private var opened: ActivityController<CameraActivity>? = null

    @After
    fun closeCamera() {
        opened?.pause()?.stop()?.destroy()
        // CameraX's provider is one per process: the next test's phone starts it anew.
        runCatching { ProcessCameraProvider.getInstance(RuntimeEnvironment.getApplication()).get(5, TimeUnit.SECONDS).shutdownAsync().get(5, TimeUnit.SECONDS) }
    }

    @Test
    fun exportFailingAfterLeavingThePageIsDropped() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.setContext(app)
        val intent = CameraActivity.getIntent(app, "video_landing_page")
        val camera = Robolectric.buildActivity(CameraActivity::class.java, intent).setup().also { opened = it }.get()
        val raw = File(app.cacheDir, "recorded.mp4").apply { writeBytes(ByteArray(1024)) }
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(raw.absolutePath), MediaMetadataRetriever.METADATA_KEY_DURATION, "6000")
        val draft = VideoDraft(clips = listOf(VideoClip(raw).apply { trimmedRange = Range.closed(1000L, 6000L) }), id = intent.getStringExtra("video_draft_id"))
        val host = camera.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        host.navController.navigate(RecordFragmentDirections.actionRecordToEditFromRecord(draft))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        val edit = host.childFragmentManager.fragments.single { it is EditFragment } as EditFragment

        // The user backs out while the export runs; ffmpeg then reports the trim failed.
        host.navController.navigateUp()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        VideoEditor(app).processEdits(draft, edit)
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(edit.isAdded)
    }
}

package com.renteto.feature.videocreator.trim

import android.media.MediaMetadataRetriever
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import appcontext.AppContextHolder
import com.renteto.R
import com.renteto.feature.videocreator.CameraActivity
import com.renteto.feature.videocreator.model.VideoClip
import com.renteto.feature.videocreator.model.VideoDraft
import com.renteto.feature.videocreator.record.RecordFragmentDirections
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource

/** The edit page's trim: dragging the range's start thumb and completing keeps that part of the recorded clip. */
@RunWith(RobolectricTestRunner::class)
class TrimClipFragmentTest {

    @Test
    fun draggedRangeIsKeptOnTheClip() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.setContext(app)
        val intent = CameraActivity.getIntent(app, "video_landing_page")
        val camera = Robolectric.buildActivity(CameraActivity::class.java, intent).setup().get()
        // The record page hands its finished six-second clip to the edit page.
        val raw = File(app.cacheDir, "recorded.mp4").apply { writeBytes(ByteArray(1024)) }
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(raw.absolutePath), MediaMetadataRetriever.METADATA_KEY_DURATION, "6000")
        val clip = VideoClip(raw)
        val nav = (camera.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment).navController
        nav.navigate(RecordFragmentDirections.actionRecordToEditFromRecord(VideoDraft(clips = listOf(clip), id = intent.getStringExtra("video_draft_id"))))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

        camera.findViewById<View>(R.id.trimButton).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        val range = camera.findViewById<View>(R.id.rangeSeeker)
        val y = range.height / 2f
        val start = 0f
        val middle = range.width / 2f
        val time = SystemClock.uptimeMillis()
        range.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, start, y, 0))
        range.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, middle, y, 0))
        range.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, middle, y, 0))
        camera.findViewById<View>(R.id.completeButton).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

        assertEquals(R.id.editFragment, nav.currentDestination?.id)
        val kept = clip.trimmedRange!!
        assertTrue(kept.toString(), kept.lowerEndpoint() in 2000L..4000L)
        assertEquals(6000L, kept.upperEndpoint())
    }
}

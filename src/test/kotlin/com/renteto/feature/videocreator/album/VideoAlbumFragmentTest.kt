package com.renteto.feature.videocreator.album

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import apiserver.waitFor
import appcontext.AppContextHolder
import com.renteto.R
import com.renteto.feature.videocreator.CameraActivity
import com.renteto.feature.videocreator.VideoCreatorEntranceFragment
import com.renteto.feature.videocreator.VideoDraftRepository
import com.renteto.feature.videocreator.utils.createVideoFile
import java.io.File
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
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
 * The create sheet's "upload video" opens the phone's videos; the picked one is copied into the
 * draft as its clip and the edit page opens with it.
 */
@RunWith(RobolectricTestRunner::class)
class VideoAlbumFragmentTest {

    /** The phone's media store, holding the videos of [videos]. */
    class PhoneVideos : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?): Cursor {
            val cursor = MatrixCursor(projection)
            videos.forEachIndexed { id, file ->
                cursor.addRow(projection!!.map {
                    when (it) {
                        MediaStore.Video.Media._ID -> id.toLong()
                        MediaStore.Video.Media.DATA -> file.path
                        MediaStore.Video.Media.DURATION -> 8000L
                        MediaStore.Video.Media.SIZE -> file.length()
                        else -> 0L
                    }
                })
            }
            return cursor
        }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

        companion object {
            val videos = mutableListOf<File>()
        }
    }

    private var camera: ActivityController<CameraActivity>? = null

    @After
    fun close() {
        camera?.pause()?.stop()?.destroy()
        VideoDraftRepository.clear()
        PhoneVideos.videos.clear()
    }

    @Test
    fun pickedVideoBecomesTheDraftsClip() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.setContext(app)
        val video = File(app.filesDir, "harbor.mp4").apply { writeBytes(ByteArray(2048) { it.toByte() }) }
        PhoneVideos.videos.add(video)
        Robolectric.setupContentProvider(PhoneVideos::class.java, MediaStore.AUTHORITY)
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO)
        // The copy the album makes of it reads as the eight-second video it is.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(app.createVideoFile(video.name).absolutePath),
            MediaMetadataRetriever.METADATA_KEY_DURATION, "8000")

        // As the create sheet's "upload video" starts it.
        val intent = CameraActivity.getIntent(app, "bottom_navigation", VideoCreatorEntranceFragment.DESTINATION_ALBUM_LIST)
        val activity = Robolectric.buildActivity(CameraActivity::class.java, intent).also { camera = it }.setup().get()
        val grid = { activity.findViewById<RecyclerView>(R.id.recycler_view) }
        waitFor { (grid()?.childCount ?: 0) > 0 }
        val cell = grid()!!.getChildAt(0)
        assertEquals(1, grid()!!.childCount)
        assertEquals("0:08", cell.findViewById<TextView>(R.id.time_tv).text.toString())

        cell.performClick()
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment).navController
        waitFor { nav.currentDestination?.id == R.id.editFragment }
        assertEquals(R.id.editFragment, nav.currentDestination?.id)
        val clip = VideoDraftRepository.getCurrentDraft()!!.clips.single()
        assertEquals(8000L, clip.metadata.duration)
        assertArrayEquals(video.readBytes(), clip.file.readBytes())
        waitFor { activity.findViewById<View>(R.id.trimButton) != null }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.trimButton).visibility)
    }
}

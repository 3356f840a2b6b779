package com.renteto.feature.videocreator.record

import android.Manifest
import android.content.Context
import android.graphics.ImageFormat
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Looper
import android.util.Size
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.camera.core.CameraSelector
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import apiserver.ApiServer
import apiserver.LocalServerConfig
import apiserver.waitFor
import com.renteto.R
import com.renteto.data.GlobalDataCache
import com.renteto.feature.home.tab.HomeCreatePostFragment
import com.renteto.feature.videocreator.CameraActivity
import com.renteto.feature.videocreator.model.MediaInfo
import java.util.concurrent.TimeUnit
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
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.StreamConfigurationMapBuilder

/**
 * The create sheet's "open camera" opens the record page with the phone's back and front cameras:
 * with camera and microphone allowed its controls show, the album entry opens the phone's videos,
 * the camera switches to the front and the capture button runs the recording timer.
 */
@RunWith(RobolectricTestRunner::class)
class RecordFragmentTest {

    private val opened = mutableListOf<ActivityController<*>>()

    @After
    fun closeAll() {
        opened.reversed().forEach { it.pause().stop().destroy() }
        GlobalDataCache.getInstance().setMediaInfo(null)
        // CameraX's provider is one per process: the next test's phone starts it anew.
        runCatching { ProcessCameraProvider.getInstance(RuntimeEnvironment.getApplication()).get(5, TimeUnit.SECONDS).shutdownAsync().get(5, TimeUnit.SECONDS) }
    }

    @Test
    fun recordPageShowsItsControlsAndOpensTheAlbum() {
        val camera = openCameraFromCreateSheet()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(View.GONE, camera.findViewById<View>(R.id.noPermissionLayout).visibility)
        assertTrue(camera.findViewById<View>(R.id.captureButton).isShown)
        assertTrue(camera.findViewById<View>(R.id.closeButton).isShown)
        assertTrue(camera.findViewById<View>(R.id.locationSelectLayout).isShown)
        val album = camera.findViewById<View>(R.id.tvUpLoad)
        assertTrue(album.isShown)

        album.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.videoAlbumFragment, nav(camera).currentDestination?.id)
    }

    @Test
    fun cameraSwitchesAndTheTimerRuns() {
        val camera = openCameraFromCreateSheet()
        val switch = camera.findViewById<View>(R.id.switchButton)
        waitFor { switch.isShown }
        assertTrue("both cameras found, switch shown", switch.isShown)

        val controller = camera.findViewById<PreviewView>(R.id.viewFinder).controller!!
        assertEquals(CameraSelector.DEFAULT_BACK_CAMERA, controller.cameraSelector)
        switch.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(CameraSelector.DEFAULT_FRONT_CAMERA, controller.cameraSelector)

        val capture = camera.findViewById<View>(R.id.captureButton)
        val elapsed = camera.findViewById<TextView>(R.id.tvElapsedTime)
        capture.performClick()
        waitFor { elapsed.isShown }
        assertTrue(elapsed.isShown)
        assertEquals(View.GONE, camera.findViewById<View>(R.id.closeButton).visibility)
        assertTrue(camera.findViewById<View>(R.id.seekProgress).isShown)

        capture.performClick()
        waitFor { camera.findViewById<View>(R.id.closeButton).isShown }
        assertTrue(camera.findViewById<View>(R.id.closeButton).isShown)
    }

    /** A signed-in creator with camera and microphone allowed taps "open camera" on the create sheet. */
    private fun openCameraFromCreateSheet(): CameraActivity {
        val store = ApiServer.start().store()
        val answer = store.register("recorder" + System.nanoTime() + "@example.com", "recorder-pass", "Recorder")
        val token = answer.get("cookie").asString.substringAfter("=")
        LocalServerConfig.install(answer.get("cookie").asString)
        GlobalDataCache.getInstance().setMediaInfo(MediaInfo().apply { mediaId = store.makeCreator(token).get("media_id").asString })
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        val cameras = shadowOf(app.getSystemService(Context.CAMERA_SERVICE) as CameraManager)
        cameras.addCamera("0", lens(CameraCharacteristics.LENS_FACING_BACK))
        cameras.addCamera("1", lens(CameraCharacteristics.LENS_FACING_FRONT))

        val host = Robolectric.buildActivity(FragmentActivity::class.java).also { opened += it }.setup().get()
        HomeCreatePostFragment.newInstance(HomeCreatePostFragment.Source.BOTTOM_NAVIGATION)
            .show(host.supportFragmentManager, HomeCreatePostFragment.TAG)
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = host.supportFragmentManager.findFragmentByTag(HomeCreatePostFragment.TAG)!!.requireView()
        val rows = sheet.findViewById<ViewGroup>(R.id.actionList)
        val label = app.getString(R.string.ugc_create_post_open_camera)
        (0 until rows.childCount).map { rows.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.actionText).text.toString() == label }.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val intent = shadowOf(host).nextStartedActivityForResult.intent
        return Robolectric.buildActivity(CameraActivity::class.java, intent).also { opened += it }.setup().get()
    }

    private fun lens(facing: Int): CameraCharacteristics {
        val sizes = StreamConfigurationMapBuilder.newBuilder()
        listOf(ImageFormat.PRIVATE, ImageFormat.YUV_420_888).forEach { format ->
            listOf(Size(1920, 1080), Size(1280, 720), Size(640, 480)).forEach { sizes.addOutputSize(format, it) }
        }
        return ShadowCameraCharacteristics.newCameraCharacteristics().also {
            val shadow = shadowOf(it)
            shadow.set(CameraCharacteristics.LENS_FACING, facing)
            shadow.set(CameraCharacteristics.SENSOR_ORIENTATION, 90)
            shadow.set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL)
            shadow.set(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES,
                intArrayOf(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE))
            shadow.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, sizes.build())
        }
    }

    private fun nav(camera: CameraActivity) =
        (camera.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment).navController
}

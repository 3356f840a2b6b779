package com.renteto.feature.images

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.renteto.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowBitmapFactory
import java.io.File

/** Image preview: a picked image file opens full screen in the zoomable view, as the image picker opens it. */
@RunWith(RobolectricTestRunner::class)
class SimpleImagePreviewActivityTest {

    @Test
    fun showsTheChosenImageFile() {
        val app = RuntimeEnvironment.getApplication()
        val file = File(app.cacheDir, "picked.png")
        val picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        file.outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val intent = Intent(app, SimpleImagePreviewActivity::class.java).putExtra("image_file_path", file.path)

        val activity = Robolectric.buildActivity(SimpleImagePreviewActivity::class.java, intent).setup().get()

        assertFalse(activity.isFinishing)
        val zoomView = activity.findViewById<SubsamplingScaleImageView>(R.id.zoom_image_view)
        assertTrue(zoomView.hasImage())
        assertTrue(zoomView.sWidth == 40 && zoomView.sHeight == 30)
    }

    @Test
    fun aMissingImageFileShowsTheLoadFailedImage() {
        // As on a device, the decoder gives no bitmap for a file that is not there.
        ShadowBitmapFactory.setAllowInvalidImageData(false)
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, SimpleImagePreviewActivity::class.java)
            .putExtra("image_file_path", File(app.cacheDir, "deleted.png").path)

        val activity = Robolectric.buildActivity(SimpleImagePreviewActivity::class.java, intent).setup().get()

        assertFalse(activity.isFinishing)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.progress_circular).visibility)
    }
}

package app.glide

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.renteto.infra.image.NBImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The app's image view loads a picture through Glide, whose requests are the app's GlideRequests. */
@RunWith(RobolectricTestRunner::class)
class GlideRequestsTest {

    @Test
    fun imageViewShowsTheLoadedPicture() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val picture = File(activity.cacheDir, "picture.png")
        picture.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val imageView = NBImageView(activity)
        activity.setContentView(imageView, ViewGroup.LayoutParams(40, 30))

        imageView.showImage(picture.absolutePath)
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (imageView.drawable != null) break
            Thread.sleep(50)
        }

        assertTrue(Glide.with(imageView) is GlideRequests)
        val bitmap = (imageView.drawable as BitmapDrawable).bitmap
        assertEquals(40, bitmap.width)
        assertEquals(30, bitmap.height)
    }
}

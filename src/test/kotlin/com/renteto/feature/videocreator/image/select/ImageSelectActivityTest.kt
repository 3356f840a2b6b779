package com.renteto.feature.videocreator.image.select

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import apiserver.waitFor
import com.renteto.R
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The image picker lists the phone's photos from the media store; a tapped photo is numbered as
 * picked and Done hands it back to the post editor; each cell shows its photo, loaded through Glide.
 */
@RunWith(RobolectricTestRunner::class)
class ImageSelectActivityTest {

    /** The phone's media store, holding the photos of [photos]. */
    class PhoneMediaStore : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?): Cursor {
            val cursor = MatrixCursor(projection)
            photos.forEachIndexed { id, file ->
                cursor.addRow(projection!!.map {
                    when (it) {
                        MediaStore.MediaColumns._ID -> id.toLong()
                        MediaStore.MediaColumns.DATA -> file.path
                        MediaStore.MediaColumns.DISPLAY_NAME -> file.name
                        MediaStore.MediaColumns.MIME_TYPE -> "image/png"
                        MediaStore.MediaColumns.SIZE -> file.length()
                        else -> 0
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
            val photos = mutableListOf<File>()
        }
    }

    @Test
    fun pickedPhotoIsNumberedAndReturned() {
        val context = RuntimeEnvironment.getApplication()
        val photo = File(context.filesDir, "beach.png").apply { writeBytes(ByteArray(4096) { it.toByte() }) }
        PhoneMediaStore.photos.apply { clear(); add(photo) }
        Robolectric.setupContentProvider(PhoneMediaStore::class.java, MediaStore.AUTHORITY)
        shadowOf(context).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)

        // As the post editor opens it: up to six photos, none picked yet.
        val intent = Intent(context, ImageSelectActivity::class.java).putExtra("image_max_select", 6)
        val activity = Robolectric.buildActivity(ImageSelectActivity::class.java, intent).setup().get()
        val grid = activity.findViewById<RecyclerView>(R.id.recycler_view)
        val cells = { (0 until grid.childCount).map { grid.getChildAt(it) }.filter { it.findViewById<View>(R.id.image_iv) != null } }
        waitFor { cells().isNotEmpty() }
        assertEquals(1, cells().size)

        val cell = cells()[0]
        cell.performClick()
        waitFor { cell.findViewById<View>(R.id.check_index_tv).visibility == View.VISIBLE }
        assertEquals("1", cell.findViewById<TextView>(R.id.check_index_tv).text.toString())

        val done = activity.findViewById<View>(R.id.submit_btn)
        assertTrue(done.isEnabled)
        done.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(shadowOf(activity).resultIntent.getStringExtra("image_select_list")!!.contains(photo.path))
    }

    @Test
    fun eachCellShowsItsPhoto() {
        val context = RuntimeEnvironment.getApplication()
        val photo = File(context.filesDir, "sunset.png")
        photo.outputStream().use { Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        PhoneMediaStore.photos.apply { clear(); add(photo) }
        Robolectric.setupContentProvider(PhoneMediaStore::class.java, MediaStore.AUTHORITY)
        shadowOf(context).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)

        val intent = Intent(context, ImageSelectActivity::class.java).putExtra("image_max_select", 6)
        val controller = Robolectric.buildActivity(ImageSelectActivity::class.java, intent).setup()
        val grid = controller.get().findViewById<RecyclerView>(R.id.recycler_view)
        fun shown() = (0 until grid.childCount).mapNotNull { grid.getChildAt(it).findViewById<ImageView>(R.id.image_iv)?.drawable }
        waitFor { shown().any { it is BitmapDrawable } }
        val bitmap = (shown().single() as BitmapDrawable).bitmap
        // Scaled to the cell, the photo keeps its 3:2 shape.
        assertEquals(1.5, bitmap.width.toDouble() / bitmap.height, 0.05)
        controller.pause().stop().destroy()
    }

    @Test
    fun photoTakenWhileThePickerWasRecreatedIsReturned() {
        val context = RuntimeEnvironment.getApplication()
        PhoneMediaStore.photos.clear()
        Robolectric.setupContentProvider(PhoneMediaStore::class.java, MediaStore.AUTHORITY)
        shadowOf(context).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA)

        val intent = Intent(context, ImageSelectActivity::class.java).putExtra("image_max_select", 6)
        val controller = Robolectric.buildActivity(ImageSelectActivity::class.java, intent).setup()
        controller.get().takeCamera()
        val camera = shadowOf(controller.get()).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        // While the camera app is open, the phone turns and the picker is recreated.
        controller.recreate()
        shadowOf(controller.get()).receiveResult(camera.intent, Activity.RESULT_OK, null)

        assertEquals(Activity.RESULT_OK, shadowOf(controller.get()).resultCode)
        assertTrue(shadowOf(controller.get()).resultIntent.getStringExtra("image_select_list")!!.contains("/image_"))
    }

    @Test
    fun lastPhotoOfAPageStaysAPhotoWhenMorePagesLoad() {
        val context = RuntimeEnvironment.getApplication()
        // More photos than the first page (60) holds, with access to selected photos only.
        PhoneMediaStore.photos.apply { clear(); repeat(70) { add(File(context.filesDir, "shot$it.png").apply { writeBytes(ByteArray(2048)) }) } }
        Robolectric.setupContentProvider(PhoneMediaStore::class.java, MediaStore.AUTHORITY)
        shadowOf(context).grantPermissions(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)

        val intent = Intent(context, ImageSelectActivity::class.java).putExtra("image_max_select", 6)
        val grid = Robolectric.buildActivity(ImageSelectActivity::class.java, intent).setup().get().findViewById<RecyclerView>(R.id.recycler_view)
        val items = (grid.adapter as ConcatAdapter).adapters[0] as ImageSelectAdapter
        waitFor { items.itemCount >= 60 }
        // The first page's last photo is a photo cell while more pages are still to come.
        assertEquals(R.layout.item_image_select_photo, items.getItemViewType(59))

        // The add-photos cell ends the grid once every page is in.
        grid.scrollToPosition(59)
        waitFor { items.itemCount == 71 }
        grid.scrollToPosition(70)
        waitFor { grid.findViewHolderForAdapterPosition(70) != null }
        assertTrue(grid.findViewHolderForAdapterPosition(70) is ImageAddPhotosViewHolder)
    }
}

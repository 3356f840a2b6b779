package com.renteto.feature.newsdetail.slideimageview

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.lifecycle.ViewModel
import java.io.File
import java.io.FileInputStream

/**
 * imgList is lateinit, so reading it before assignment throws
 * UninitializedPropertyAccessException.
 */
class SlideViewModel : ViewModel() {
    lateinit var imgList: Array<String>

    /**
     * Save image to file to gallery, for under version Q
     *
     * @param ctx android context
     * @param imageFile image file
     * @param picName picture name
     * @return whether the image was saved
     */
    private fun saveImageFileToGalleryBelowQ(
        ctx: Context,
        imageFile: File,
        picName: String
    ): Boolean {
        try {
            val resolver = ctx.contentResolver
            // The copy goes to this app's external Pictures directory; an existing file with the
            // same picName is overwritten.
            val imageFile2 = File(ctx.getExternalFilesDir(Environment.DIRECTORY_PICTURES), picName)
            val filePath = imageFile2.path
            // A null stream from the resolver reports failure without copying or inserting
            // anything.
            val os2 = resolver.openOutputStream(Uri.fromFile(imageFile2)) ?: return false
            // Both streams are closed by use, including when the copy throws.
            FileInputStream(imageFile).use { input ->
                os2.use { output -> input.copyTo(output, DEFAULT_BUFFER_SIZE) }
            }
            // insertImage reads the copied file from filePath, so it must run after the copy has
            // finished.
            MediaStore.Images.Media.insertImage(resolver, filePath.toString(), picName, null)
            ctx.sendBroadcast(
                Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.fromFile(imageFile2)
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
        return true
    }

    /**
     * Save image to file to gallery, for version Q and above
     *
     * @param ctx android context
     * @param imageFile image file
     * @param picName picture name
     * @return whether the image was saved
     */
    private fun saveImageFileToGalleryUpperQ(
        ctx: Context,
        imageFile: File,
        picName: String
    ): Boolean {
        try {
            val resolver = ctx.contentResolver
            val imageFile2 = File(ctx.getExternalFilesDir(Environment.DIRECTORY_PICTURES), picName)
            val values = ContentValues()
            values.put(MediaStore.Images.Media.DISPLAY_NAME, picName)
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/png")
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM)
            //设置 pending 状态为 1，表示文件继续保护，不会被其他应用读取。.
            values.put(MediaStore.Images.Media.IS_PENDING, 1)
            // If the MediaStore insert fails, nothing is written and false is returned.
            val insertUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return false
            val os = resolver.openOutputStream(insertUri)
            // A null output stream skips the copy, yet the entry is still unpended and true is
            // returned.
            if (os != null) {
                FileInputStream(imageFile).use { input ->
                    os.use { output -> input.copyTo(output, DEFAULT_BUFFER_SIZE) }
                }
            }
            // values is cleared so the update changes only IS_PENDING, not the name, type or path.
            values.clear()
            values.put(MediaStore.Images.Media.IS_PENDING, 0)
            // Clearing IS_PENDING after the copy makes the finished image visible to other apps.
            resolver.update(insertUri, values, null, null)

            //通知系统媒体扫描后，在相册可以查看到刚保存的图片。
            MediaScannerConnection.scanFile(
                ctx,
                arrayOf(insertUri.toString()),
                arrayOf("image/webp", "image/jpeg", "image/png"),
                null
            )
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
        return true
    }

    /**
     * Save image to gallery
     *
     * @param ctx android context
     * @param imageFile image file
     * @param picName picture name
     * @return whether the image was saved
     */
    fun saveImageFileToGallery(ctx: Context, imageFile: File, picName: String): Boolean {
        // Scoped storage from Q on requires the MediaStore insert path; older versions write a
        // file first.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            saveImageFileToGalleryBelowQ(ctx, imageFile, picName)
        } else saveImageFileToGalleryUpperQ(ctx, imageFile, picName)
    }
}

/*
 * Reads the device's image permission level and pages image file paths out of MediaStore.
 * checkImagePermissionStatus maps the API level and granted permissions to one of three strings,
 * and on Android 13 it probes the store with a trial query through canAccessMediaStore.
 * getNativeImage runs its own newest-first query over image rows, seeks to a starting row and
 * collects up to count paths that pass size, type and existence checks.
 */
package com.renteto.feature.videocreator.image.select

import androidx.core.content.ContextCompat
import appcontext.AppContextHolder

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.text.TextUtils

import com.renteto.ParticleApplication
import com.renteto.data.video.ImageInfo

import java.io.File

class ImageSelectUtils private constructor() {
    companion object {
        /**
         * Runs a one-column query over external images and closes the cursor. A SecurityException
         * gives false, and any other outcome, including a null cursor, gives true.
         */
        private fun canAccessMediaStore(context: Context): Boolean {
            return try {
                context.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf(MediaStore.Images.Media._ID), null, null, null)?.close()
                true
            } catch (_: SecurityException) {
                false
            }
        }
        /**
         * 检测图片读取权限状态(适配Android 14部分读取)
         * @return "FULL_ACCESS"(完整)、"PARTIAL_ACCESS"(部分)、"DENIED"(无权限)
         */
        fun checkImagePermissionStatus(context: Context): String {
            return when {
                // On 14 and later the full-image grant wins, and the user-selected grant alone
                // means partial access.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> { // Android 14+
                    when {
                        ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED -> {
                            "FULL_ACCESS"
                        }
                        ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED) == PackageManager.PERMISSION_GRANTED -> {
                            "PARTIAL_ACCESS"
                        }
                        else -> "DENIED"
                    }
                }
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> { // Android 13
                    // On 13 the grant alone is not taken as proof: if the trial query fails, the
                    // result falls back to partial access.
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED) {
                        if (canAccessMediaStore(context)) {
                            "FULL_ACCESS"
                        } else {
                            "PARTIAL_ACCESS" // 兜底判定
                        }
                    } else {
                        "DENIED"
                    }
                }
                else -> { // Android 12及以下
                    // Before 13 only the legacy storage grant is checked, so there is no partial
                    // state.
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        "FULL_ACCESS"
                    } else {
                        "DENIED"
                    }
                }
            }
        }
        /**
         * 从本地媒体库查询图片（不会遍历目录，速度快）
         * @param position 起始图片的下标
         * @param count 查询图片的总数量
         * @param filterGif 是否需要过滤掉gif图片，默认不过滤
         */
        @JvmStatic
        fun getNativeImage(
            position: Int,
            count: Int,
            filterGif: Boolean = false
        ): MutableList<ImageInfo> {
            val imageList = mutableListOf<ImageInfo>()
            // Queries the external Files table, and the selection below keeps only image rows with
            // a positive size, newest modified first.
            val mImageUri: Uri = MediaStore.Files.getContentUri("external")
            val projImage: Array<String> = arrayOf(
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.DATE_MODIFIED,
                MediaStore.Images.Media.MIME_TYPE,
                MediaStore.Images.Media.WIDTH,
                MediaStore.Images.Media.HEIGHT,
                MediaStore.Files.FileColumns.SIZE
            )
            // Any one of the three read grants is enough to run the query; otherwise the cursor is
            // null and an empty list is returned.
            val mCursor: Cursor? = if (AppContextHolder.context.let { context ->
                    context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                } == PackageManager.PERMISSION_GRANTED
                || AppContextHolder.context.let { context ->
                    context.checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES)
                } == PackageManager.PERMISSION_GRANTED
                || AppContextHolder.context.let { context ->
                    context.checkSelfPermission(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
                } == PackageManager.PERMISSION_GRANTED
            ) {
                ParticleApplication.instance.contentResolver
                    .query(
                        mImageUri,
                        projImage,
                        "(" + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?) AND " + MediaStore.Files.FileColumns.SIZE + ">0",
                        arrayOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString()),
                        MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC"
                    )
            } else {
                null
            }

            if (mCursor != null) {
                // position is a raw cursor row, not a count of accepted images, so a row past the
                // end or a negative one makes the seek fail and the result empty.
                val canMove = mCursor.moveToPosition(position)
                if (canMove) {
                    var picIndex = 0
                    // Column indexes are looked up once before the loop, and all three columns are
                    // in the projection.
                    val columnPath = mCursor.getColumnIndex(MediaStore.Files.FileColumns.DATA)
                    val mimeType = mCursor.getColumnIndex(MediaStore.Files.FileColumns.MIME_TYPE)
                    val pictureSize = mCursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE)
                    // continue inside this do-while jumps to the moveToNext condition, so skipped
                    // rows still advance the cursor.
                    do {
                        val size = mCursor.getLong(pictureSize)
                        // Rows under 1024 bytes are skipped, even though the query already
                        // excluded zero-size rows.
                        if (size < 1024) continue
                        val mime: String = mCursor.getString(mimeType)
                        val path: String = mCursor.getString(columnPath)
                        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(mime)) continue
                        // The gif check looks only at the path suffix and is case-sensitive.
                        if (filterGif && path.endsWith(".gif")) continue // 忽略gif图片
                        val file = File(path)
                        // Rows whose file is gone from disk or is not a regular file are dropped.
                        if (!file.exists() || !file.isFile) continue
                        imageList.add(ImageInfo(path))
                        // count limits accepted images, not rows read: with count 2 and sizes 500,
                        // 2000 and 3000, the first row is skipped and the other two are returned.
                        // A count of 0 or less never matches, so the loop reads to the last row.
                        picIndex++
                        if (picIndex == count) {
                            break
                        }
                    } while (mCursor.moveToNext())
                }
                // Closed once the loop ends, whether or not the seek succeeded.
                mCursor.close()
            }
            return imageList
        }
    }
}

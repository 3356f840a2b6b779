package com.renteto.feature.videocreator.utils

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Size
import androidx.annotation.RequiresApi
import appcontext.AppContextHolder
import com.renteto.feature.videocreator.image.select.ImageSelectUtils
import com.renteto.feature.videocreator.model.VideoAlbumInfo

object VideoAlbumUtils {

    /**
     * The album asks for the same media access as the image picker, so the status is read the
     * same way: "FULL_ACCESS", "PARTIAL_ACCESS" or "DENIED".
     */
    fun checkImagePermissionStatus(context: Context): String =
        ImageSelectUtils.checkImagePermissionStatus(context)

    /**
     * Height of the system navigation bar, 0 where the device has none.
     */
    @SuppressLint("InternalInsetResource", "DiscouragedApi")
    fun getNavigationBarHeight(context: Context): Int {
        val resources = context.resources
        val id = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }

    /**
     * Videos of the media store, newest first, from position on, at most count of them; empty
     * without read access.
     */
    fun getNativeVideo(position: Int, count: Int): List<VideoAlbumInfo> {
        val videoList = mutableListOf<VideoAlbumInfo>()
        val projection = arrayOf(
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.DURATION,
            MediaStore.Video.Media.SIZE,
            MediaStore.Video.Media.DATE_MODIFIED
        )
        val cursor = try {
            AppContextHolder.context.contentResolver.query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                projection,
                MediaStore.Video.Media.SIZE + ">0",
                null,
                MediaStore.Video.Media.DATE_MODIFIED + " DESC"
            )
        } catch (_: SecurityException) {
            null
        } ?: return videoList
        cursor.use {
            if (!it.moveToPosition(position)) return videoList
            do {
                val path = it.getString(0)
                if (TextUtils.isEmpty(path)) continue
                videoList.add(VideoAlbumInfo(path, it.getLong(1), it.getLong(2), it.getLong(3)))
            } while (videoList.size < count && it.moveToNext())
        }
        return videoList
    }

    /**
     * Thumbnail of the newest video in the gallery, through the content resolver (API 29+).
     */
    val latestVideoThumbnailInGalleryOn29: Bitmap?
        @RequiresApi(Build.VERSION_CODES.Q)
        get() {
            val resolver = AppContextHolder.context.contentResolver
            return try {
                val id = newestVideoId(resolver) ?: return null
                val uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id)
                resolver.loadThumbnail(uri, Size(200, 200), null)
            } catch (_: Exception) {
                null
            }
        }

    /**
     * Thumbnail of the newest video in the gallery, through the media store's thumbnail table.
     */
    @Suppress("DEPRECATION")
    val latestVideoThumbnailInGalleryBelow29: Bitmap?
        get() {
            val resolver = AppContextHolder.context.contentResolver
            return try {
                val id = newestVideoId(resolver) ?: return null
                MediaStore.Video.Thumbnails.getThumbnail(resolver, id, MediaStore.Video.Thumbnails.MINI_KIND, null)
            } catch (_: Exception) {
                null
            }
        }

    /** The media store id of the newest video in the gallery, or null when there is none. */
    private fun newestVideoId(resolver: ContentResolver): Long? {
        return resolver.query(
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
            arrayOf(MediaStore.Video.Media._ID),
            null,
            null,
            MediaStore.Video.Media.DATE_MODIFIED + " DESC"
        )?.use {
            if (it.moveToFirst()) it.getLong(0) else null
        }
    }
}

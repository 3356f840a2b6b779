package com.renteto.feature.videocreator.utils

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import com.renteto.feature.videocreator.VideoCreator
import com.renteto.feature.videocreator.model.VideoClip
import com.renteto.feature.videocreator.model.VideoMetadata
import com.renteto.feature.videocreator.post.data.Location
import java.io.File
import java.io.FileInputStream

/**
 * Clips, edits and covers of the draft live in the video folder that VideoDraftRepository.clear
 * deletes; posted videos are moved to the files folder, which is kept.
 */
private fun videoDirectory(): File =
    File(VideoCreator.videoCreator.getInternalCacheBasePath() + "/video").apply { mkdirs() }

fun Context.createVideoFile(fileName: String = "${System.currentTimeMillis()}.mp4"): File =
    File(videoDirectory(), fileName)

fun Context.createVideoCoverFile(fileName: String): File =
    File(File(videoDirectory(), "cover").apply { mkdirs() }, fileName)

fun Context.createPermanentVideoFile(fileName: String): File =
    File(File(filesDir, "video").apply { mkdirs() }, fileName)

fun File.getMimeType(): String? =
    MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.lowercase())

fun File.retrieveVideoMetadata(): VideoMetadata {
    val retriever = MediaMetadataRetriever()
    try {
        retriever.setDataSource(absolutePath)
        val duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
        var width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toIntOrNull() ?: 0
        var height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toIntOrNull() ?: 0
        val rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)?.toIntOrNull() ?: 0
        // A portrait recording is stored landscape with a rotation; report the size as shown.
        if (rotation == 90 || rotation == 270) {
            width = height.also { height = width }
        }
        val mimeType = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE)
            ?: getMimeType() ?: "video/mp4"
        val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType) ?: "mp4"
        return VideoMetadata(duration, width, height, mimeType, extension)
    } finally {
        retriever.release()
    }
}

/**
 * Width and height of an image file, read from its header only; (0, 0) when it is no image.
 */
fun File.getImageDimensions(): Pair<Int, Int> {
    val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    BitmapFactory.decodeFile(absolutePath, options)
    return Pair(options.outWidth.coerceAtLeast(0), options.outHeight.coerceAtLeast(0))
}

/**
 * Copies the video into the device's movie collection, where the gallery lists it.
 */
fun File.saveToExternalStorage(context: Context, metadata: VideoMetadata, displayName: String): Boolean {
    val values = ContentValues().apply {
        put(MediaStore.Video.Media.DISPLAY_NAME, displayName)
        put(MediaStore.Video.Media.MIME_TYPE, metadata.mimeType)
        put(MediaStore.Video.Media.DURATION, metadata.duration)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_MOVIES)
        }
    }
    val resolver = context.contentResolver
    val uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values) ?: return false
    return try {
        resolver.openOutputStream(uri)?.use { output ->
            FileInputStream(this).use { input -> input.copyTo(output) }
            true
        } ?: false
    } catch (e: Exception) {
        resolver.delete(uri, null, null)
        false
    }
}

/**
 * The location the camera wrote into the video, in ISO 6709 form ("+37.4219-122.0840/"), or null.
 */
fun getVideoLocationInfo(file: File): String? {
    val retriever = MediaMetadataRetriever()
    return try {
        retriever.setDataSource(file.absolutePath)
        retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_LOCATION)
    } catch (e: Exception) {
        null
    } finally {
        retriever.release()
    }
}

fun mediaLocationInfoToLocation(locationInfo: String): Location? {
    val match = Regex("([+-]\\d+(?:\\.\\d+)?)([+-]\\d+(?:\\.\\d+)?)").find(locationInfo) ?: return null
    return Location(match.groupValues[1].toDouble(), match.groupValues[2].toDouble())
}

/**
 * imageCount frames taken at even steps over the clip's used range, for the cover picker.
 */
fun VideoClip.getImages(imageCount: Int): List<Bitmap> {
    if (imageCount <= 0) return emptyList()
    val start = trimmedRange?.lowerEndpoint() ?: 0L
    val end = trimmedRange?.upperEndpoint() ?: metadata.duration
    val step = (end - start) / imageCount
    val retriever = MediaMetadataRetriever()
    try {
        retriever.setDataSource(file.absolutePath)
        return (0 until imageCount).mapNotNull {
            retriever.getFrameAtTime((start + step * it) * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
        }
    } catch (e: Exception) {
        return emptyList()
    } finally {
        retriever.release()
    }
}

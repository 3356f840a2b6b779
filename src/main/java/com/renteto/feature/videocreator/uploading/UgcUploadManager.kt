/*
 * Runs uploads of video, short-post and community-post drafts and reports their state to per-draft
 * observers. Each upload entry point adds the draft id to the observable uploadingIdList and
 * launches the upload in a coroutine. That coroutine's error handler calls onFailure on the
 * draft's observers and drops the id; an id passed to removeDraftIdFromList with the success flag
 * set is added to successUploadedId. Registered at init as the app-wide RequestObserverDelegate,
 * it also receives upload-service callbacks keyed by uploadId, uses that id as the draft id in
 * observerMap and uploadingIdList, and turns 30 seconds without a progress event into an error
 * through a per-upload heartbeat timer. Image helpers rotate, shrink and JPEG-compress local
 * images, download remote ones, and render a draft's text into a placeholder JPEG or
 * typing-animation GIF.
 */
package com.renteto.feature.videocreator.uploading

import appcontext.AppContextHolder
import app.coroutine.CoroutineLauncher
import clientlog.community.CommPostResult
import com.bumptech.glide.Glide
import com.renteto.feature.videocreator.R
import com.renteto.feature.videocreator.VideoCreator
import com.renteto.feature.videocreator.draft.UgcCommunityPostDraft
import com.renteto.feature.videocreator.draft.UgcShortPostDraft
import com.renteto.feature.videocreator.draft.UgcVideoDraft
import com.renteto.feature.videocreator.post.api.UGCPostBody
import com.renteto.feature.videocreator.post.api.UGCPostRetrofit
import com.renteto.feature.videocreator.post.api.UgcVideoRetrofit
import com.renteto.feature.videocreator.utils.getImageDimensions
import gif.GifEncoder
import app.work3.MainThreadHandler
import events.CommentCountEvent
import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.net.Uri
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.text.format.DateUtils
import android.util.TypedValue
import androidx.core.content.res.ResourcesCompat
import androidx.exifinterface.media.ExifInterface
import androidx.lifecycle.MutableLiveData
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.Random
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import net.gotev.uploadservice.data.UploadInfo
import net.gotev.uploadservice.network.ServerResponse
import net.gotev.uploadservice.observer.request.GlobalRequestObserver
import net.gotev.uploadservice.observer.request.RequestObserverDelegate

object UgcUploadManager : RequestObserverDelegate {

    const val TAG = "UgcUploadManager"

    /**
     * Draft ids whose upload is running. Every change reassigns value rather than only editing the
     * list, because LiveData notifies observers only on assignment; assigning value must happen on
     * the main thread, so the entry points and removeDraftIdFromList need that thread. The
     * copy-on-write list lets readers iterate while ids are added or removed.
     */
    val uploadingIdList = MutableLiveData<MutableList<String>>(CopyOnWriteArrayList())

    /**
     * Filled only through removeDraftIdFromList with uploadSuccess set; nothing here ever removes
     * an id from it.
     */
    val successUploadedId = CopyOnWriteArrayList<String>()

    /**
     * Both clients are created on first use through the getters below, not when this object
     * initialises.
     */
    private val shortPostRetrofitDelegate = lazy { UGCPostRetrofit() }
    private val videoRetrofitDelegate = lazy { UgcVideoRetrofit() }

    /**
     * Tracks one timeout timer per uploadId; fed by onProgress and cleared by onError and
     * onSuccess.
     */
    private val heartBeatManager = HeartBeatManager()

    /**
     * Runs once, when the object is first accessed, and hooks this object into the upload
     * service's global callbacks using the application context.
     */
    init {
        GlobalRequestObserver(AppContextHolder.appContext as Application, this)
    }

    /**
     * Per-draft listener. In this object, onProgressUpdate is driven by service progress and
     * onFailure by every failure path (launch errors, service errors, heartbeat timeouts).
     */
    interface UploadObserver {
        fun onStart()
        fun onProgressUpdate(newProgress: Int)
        fun onSuccess()
        fun onSuccessAndCompleted()
        fun onFailure()
    }

    /**
     * Observer lists per draft id. Each list is a CopyOnWriteArrayList, so an observer may remove
     * itself from inside a callback without disturbing the running forEach.
     */
    internal val observerMap = ConcurrentHashMap<String, MutableList<UploadObserver>>()

    internal val shortPostRetrofit: UGCPostRetrofit
        get() = shortPostRetrofitDelegate.value

    internal val videoRetrofit: UgcVideoRetrofit
        get() = videoRetrofitDelegate.value

    /**
     * Removes the id if present and reassigns the list to trigger LiveData observers. If value is
     * null, it stays null and nothing is removed. With uploadSuccess the id is also appended to
     * successUploadedId, with no duplicate check.
     */
    internal fun removeDraftIdFromList(draftId: String, uploadSuccess: Boolean = false) {
        uploadingIdList.value = uploadingIdList.value?.apply {
            if (contains(draftId)) remove(draftId)
        }
        if (uploadSuccess) {
            successUploadedId.add(draftId)
        }
    }

    /**
     * Sends one community-post result event. All metrics travel as strings; rewrite is turned into
     * "true" or "false" because the event field is a string.
     */
    internal fun reportCommunityPostResult(
        postId: String,
        draftId: String,
        result: String,
        docId: String,
        imageCount: String,
        imageUploadTime: String,
        postIdTime: String,
        docIdTime: String,
        totalTime: String,
        source: String,
        rewrite: Boolean
    ) {
        VideoCreator.videoCreator.reportProtoTrackerEvent(
            CommentCountEvent.COMM_POST_RESULT,
            CommPostResult.CommunityPostResult.newBuilder()
                .setPostId(postId)
                .setDraftId(draftId)
                .setResult(result)
                .setDocId(docId)
                .setImageCount(imageCount)
                .setImageUploadTime(imageUploadTime)
                .setPostIdTime(postIdTime)
                .setDocIdTime(docIdTime)
                .setTotalTime(totalTime)
                .setSource(source)
                .setRewrite(if (rewrite) "true" else "false")
                .build()
        )
    }

    // region Video Upload

    fun uploadVideo(scope: CoroutineScope, context: Context, draft: UgcVideoDraft) {
        // Adds the id only once, so starting the same draft twice leaves a single entry.
        uploadingIdList.value = uploadingIdList.value?.apply {
            if (!contains(draft.draftId)) add(draft.draftId)
        }

        // Any exception thrown by uploadVideoTask ends here: observers get onFailure and the id
        // leaves the list, without the success flag.
        CoroutineLauncher.launchWithErrorHandler(
            scope,
            { _ ->
                observerMap[draft.draftId]?.forEach { observer ->
                    observer.onFailure()
                }
                removeDraftIdFromList(draft.draftId)
            },
            uploadVideoBlock(draft, context)
        )
    }

    /**
     * Wraps the suspend call in a lambda so the launcher can run it inside its error handling.
     */
    private fun uploadVideoBlock(draft: UgcVideoDraft, context : Context) : suspend () -> Unit {
        return {
            uploadVideoTask(draft, context)
        }
    }

    // endregion

    // region Short Post Upload
    private fun uploadShortPostBlock(draft: UgcShortPostDraft, context : Context) : suspend () -> Unit {
        // Same wrapping as uploadVideoBlock, for short posts.
        return {
            uploadShortPostTask(draft, context)
        }
    }
    fun uploadShortPost(scope: CoroutineScope, context: Context, draft: UgcShortPostDraft) {
        // Same dedupe-and-notify step as uploadVideo.
        uploadingIdList.value = uploadingIdList.value?.apply {
            if (!contains(draft.draftId)) add(draft.draftId)
        }

        // Failure path is the same as for video: notify onFailure, then drop the id.
        CoroutineLauncher.launchWithErrorHandler(
            scope,
            { _ ->
                observerMap[draft.draftId]?.forEach { observer ->
                    observer.onFailure()
                }
                removeDraftIdFromList(draft.draftId)
            },
            uploadShortPostBlock(draft, context)
        )
    }

    // endregion

    // region Community Post Upload
    private fun uploadCommunityPostBlock(draft: UgcCommunityPostDraft, context : Context, startTime:Long)  : suspend () -> Unit = {
        uploadCommunityPostInBackground(draft, context, startTime)
    }

    fun uploadCommunityPost(scope: CoroutineScope, context: Context, draft: UgcCommunityPostDraft) {
        // Same dedupe-and-notify step as the other upload entry points.
        uploadingIdList.value = uploadingIdList.value?.apply {
            if (!contains(draft.draftId)) add(draft.draftId)
        }

        // Captured before the launch, so durations measured from it include any delay before the
        // coroutine starts running.
        val startTime = System.currentTimeMillis()

        // Unlike the other two entry points, a failure here also sends a result event.
        CoroutineLauncher.launchWithErrorHandler(
            scope,
            { _ ->
                observerMap[draft.draftId]?.forEach { observer ->
                    observer.onFailure()
                }
                removeDraftIdFromList(draft.draftId)
                // The failure event carries only the draft id, source and rewrite flag; the id and
                // timing fields are sent blank.
                reportCommunityPostResult("", draft.draftId, "fail", "", "", "", "", "", "", draft.source.orEmpty(), draft.rewrite)
            },
            uploadCommunityPostBlock(draft, context, startTime)
        )
    }

    internal fun handlePostCommunitySuccess(draft: UgcCommunityPostDraft) {
        VideoCreator.videoCreator.handlePostCommunitySuccess()
    }

    // endregion

    fun addObserver(draftId: String, observer: UploadObserver) {
        // Creates the draft's list on first registration. The contains check keeps one observer
        // from being registered twice, so it gets each callback once.
        if (!observerMap.containsKey(draftId)) observerMap[draftId] = CopyOnWriteArrayList()

        observerMap[draftId]?.run {
            if (!contains(observer)) observerMap[draftId]?.add(observer)
        }
    }

    fun removeObserver(draftId: String, observer: UploadObserver) {
        // Only removes the observer. The draft's list stays in observerMap even when it becomes
        // empty.
        observerMap[draftId]?.run {
            remove(observer)
        }
    }

    /**
     * Returns the uploaded file name together with the image's width and height. An http or https
     * path is downloaded and sent as raw bytes. Any other path is treated as a local file,
     * decoded, re-encoded as JPEG and sent as a file.
     */
    suspend fun uploadImage(context: Context, path: String): UGCPostBody.Image? {
        if (path.startsWith("http:", ignoreCase = true) || path.startsWith("https:", ignoreCase = true)) {
            var connection: HttpURLConnection? = null
            var inputStream: InputStream? = null
            var byteArrayOutputStream: ByteArrayOutputStream? = null
            try {
                val url = URL(path)
                connection = url.openConnection() as HttpURLConnection
                connection.doInput = true
                connection.connect()
                // A status other than 200 gives null; the finally block still closes the stream
                // and disconnects.
                if (connection.responseCode != HttpURLConnection.HTTP_OK) return null
                inputStream = connection.inputStream
                // The server's content type is passed on unchanged, so the upload is labelled with
                // the downloaded format.
                val contentType = connection.getHeaderField("Content-Type")
                val buffer = ByteArray(8192)
                var bytesRead: Int
                byteArrayOutputStream = ByteArrayOutputStream()
                while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                    byteArrayOutputStream.write(buffer, 0, bytesRead)
                }
                val byteArray = byteArrayOutputStream.toByteArray()

                // Decoding only the bounds reads the size without allocating pixels. If the bytes
                // cannot be decoded, BitmapFactory leaves outWidth and outHeight at -1, and those
                // values are still sent.
                val options = BitmapFactory.Options().apply {
                    inJustDecodeBounds = true
                }
                BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size, options)
                val imageWidth = options.outWidth
                val imageHeight = options.outHeight

                // A failure here is caught below and turns into null for the remote branch.
                val result = shortPostRetrofit.uploadImageAsByteArray(byteArray, contentType)
                return UGCPostBody.Image(
                    result.fileName,
                    imageWidth,
                    imageHeight
                )
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            } finally {
                try {
                    // Each resource is closed only if it was opened; if one close throws, the
                    // remaining ones in this block are skipped.
                    byteArrayOutputStream?.close()
                    inputStream?.close()
                    connection?.disconnect()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            // Local file: fix the orientation, shrink large images and compress before uploading
            val options = BitmapFactory.Options()
            // A file that cannot be decoded returns null before anything is uploaded.
            var bitmap = BitmapFactory.decodeFile(path, options) ?: return null
            // Rotation happens before the size is read, so a 90 or 270 degree photo reports its
            // upright, swapped width and height.
            bitmap = bitmap.rotateImageIfRequired(path)
            var newWidth = bitmap.width
            var newHeight = bitmap.height
            var fileName = ""
            try {
                // Size bucket in 128 KiB units from the file length, for example a 3 MiB file
                // gives 3145728 / 131072 = 24, which selects quality 40.
                var oldSize = File(path).length() / 128 / 1024
                // Only images with a side over 2150 px are reloaded through Glide at a 1080 by
                // 1080 target. Glide's blocking get must not run on the main thread, so this
                // function has to be called from a background thread. The reload reads the
                // original path, not the rotated bitmap.
                val newBitmap = if (newWidth > 2150 || newHeight > 2150) {
                    val bitmap1 =
                        Glide.with(context).asBitmap().load(path).submit(1080, 1080)
                            .get()
                    // Re-estimates the size bucket in 128 KiB units from the downscaled bitmap's
                    // row bytes and height. This value replaces the
                    // file-size bucket when choosing quality.
                    oldSize = bitmap1.rowBytes.toLong() * bitmap1.height / 128 / 1024
                    // For example, if the reloaded bitmap is 1080 by 810 in ARGB_8888, rowBytes is
                    // 4320 and the bucket is 4320 * 810 / 131072 = 26, which again selects quality
                    // 40.
                    bitmap1
                } else bitmap
                // The quality depends on oldSize, so a small image that skipped the resize keeps
                // its file-size bucket.
                val tempFile =
                    newBitmap.bitmapToTempFile(context, "temp_image", oldSize)
                if (tempFile != null && tempFile.exists()) {
                    // Dimensions read back from the written JPEG replace the bitmap's only when
                    // both are positive.
                    val (width, height) = tempFile.getImageDimensions()
                    if (width > 0 && height > 0) {
                        newWidth = width
                        newHeight = height
                    }
                    // The temp file is deleted only after upload returns. An exception before this
                    // line skips the delete and falls through to the catch.
                    val result = shortPostRetrofit.uploadImage(tempFile)
                    fileName = result.fileName
                    tempFile.delete()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The local branch reaches this return on every path after a successful decode,
            // including when compression or upload failed.
            return UGCPostBody.Image(fileName, newWidth, newHeight)
        }
    }

    // region Upload Observer

    override fun onProgress(context: Context, uploadInfo: UploadInfo) {
        // Every progress event restarts the upload's 30 second timer before observers are told the
        // new percentage.
        heartBeatManager.receiveHeartBeat(uploadInfo.uploadId, uploadInfo)
        observerMap[uploadInfo.uploadId]?.forEach {
            it.onProgressUpdate(uploadInfo.progressPercent)
        }
    }

    override fun onError(context: Context, uploadInfo: UploadInfo, exception: Throwable) {
        // Untracking first cancels the pending timeout, so a service error is not followed by a
        // second, timer-driven onError.
        heartBeatManager.unTrack(uploadInfo.uploadId)
        observerMap[uploadInfo.uploadId]?.forEach {
            it.onFailure()
        }
        removeDraftIdFromList(uploadInfo.uploadId)
    }

    override fun onCompleted(context: Context, uploadInfo: UploadInfo) {
    }

    /**
     * The timer is cancelled first; the rest of the success handling runs in a new MainScope. If
     * it throws, observers get onFailure and the id is removed, even though the service reported
     * success.
     */
    override fun onSuccess(context: Context, uploadInfo: UploadInfo, serverResponse: ServerResponse) {
        heartBeatManager.unTrack(uploadInfo.uploadId)
        CoroutineLauncher.launchWithErrorHandler(
            MainScope(),
            { _ ->
                observerMap[uploadInfo.uploadId]?.forEach { observer ->
                    observer.onFailure()
                }
                removeDraftIdFromList(uploadInfo.uploadId)
            }
        ) {
            onSuccessUpload(uploadInfo)
        }
    }

    override fun onCompletedWhileNotObserving() {
    }
    // endregion

    class HeartBeatManager {
        /**
         * One reusable runnable per uploadId; the concurrent map allows access from both service
         * callbacks and main-thread timer runs.
         */
        private val map: MutableMap<String, HeartBeatRunnable> = ConcurrentHashMap<String, HeartBeatRunnable>()

        private fun removeHeartBeat(runnable: Runnable?) {
            // Cancels any pending post of this runnable on the main-thread handler.
            runnable?.let { MainThreadHandler.removeCallbacks(it) }
        }

        private fun restartHeartBeat(runnable: Runnable) {
            // Removing before posting keeps at most one pending timeout per upload, so each
            // heartbeat moves the deadline instead of adding another.
            removeHeartBeat(runnable)
            // 30 * 1000 ms = 30000 ms after the latest heartbeat.
            MainThreadHandler.postDelayed(
                (30 * DateUtils.SECOND_IN_MILLIS).toLong(),
                runnable
            )
        }

        // 30s 未收到心跳则报错
        fun receiveHeartBeat(id: String, uploadInfo: UploadInfo) {
            // First heartbeat for an id creates its runnable; later ones reuse it, replacing the
            // stored UploadInfo with the latest one.
            if (!map.containsKey(id)) map.put(id, HeartBeatRunnable())
            map[id]?.apply {
                setUploadInfo(uploadInfo)
                restartHeartBeat(this)
            }
        }

        // 上传成功或者失败
        fun unTrack(id: String) {
            // Unknown ids are ignored, so calling this twice, or for an upload that never reported
            // progress, does nothing.
            val heartBeatRunnable: Runnable? = map[id]
            if (heartBeatRunnable != null) {
                removeHeartBeat(heartBeatRunnable)
                map.remove(id)
            }
        }
    }

    /**
     * Fires when no heartbeat arrived for 30 seconds and reports the last known UploadInfo through
     * onError. That call also untracks the id and removes the draft from the list. A runnable that
     * never received an UploadInfo does nothing.
     */
    class HeartBeatRunnable : Runnable {
        private var uploadInfo: UploadInfo? = null
        override fun run() {
            uploadInfo?.apply {
                val appContext = AppContextHolder.appContext
                onError(
                    appContext,
                    this,
                    Exception("Upload service down!")
                )
            }
        }

        fun setUploadInfo(uploadInfo: UploadInfo) {
            this.uploadInfo = uploadInfo
        }
    }

    /**
     * Writes the bitmap as JPEG into a uniquely named file in cacheDir; createTempFile appends
     * random characters, so repeated calls with the same prefix do not overwrite each other. Only
     * IOException is caught here and turned into null; other exceptions reach the caller.
     */
    private fun Bitmap.bitmapToTempFile(context: Context, fileName: String, oldSize: Long): File? {
        return try {
            val tempFile = File.createTempFile(fileName, ".jpg", context.cacheDir)
            // Maps the size bucket to a JPEG quality. A larger bucket gets lower quality: 25 gives
            // 40, 15 gives 50, 7 gives 80, and 2 gives 100. Any value not covered by a branch
            // falls through to 100.
            val quality = when {
                oldSize >= 20 -> 40
                oldSize in 14..19 -> 50
                oldSize in 10..13 -> 70
                oldSize in 6..9 -> 80
                oldSize in 3..5 -> 90
                else -> 100
            }
            // use closes the stream even if compress throws; flush runs before the close.
            FileOutputStream(tempFile).use { out ->
                this.compress(Bitmap.CompressFormat.JPEG, quality, out)
                out.flush()
            }
            tempFile
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Reads EXIF orientation, defaulting to 1 (normal) when the tag is missing. Only the three
     * pure rotations change the bitmap; any other value, or an unreadable EXIF block, returns the
     * bitmap as is.
     */
    private fun Bitmap.rotateImageIfRequired(imagePath: String): Bitmap {
        return try {
            val exif = ExifInterface(imagePath)
            val orientation = exif.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                1
            )
            when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> {
                    this.rotateBitmap(90)
                }

                ExifInterface.ORIENTATION_ROTATE_180 -> {
                    this.rotateBitmap(180)
                }

                ExifInterface.ORIENTATION_ROTATE_270 -> {
                    this.rotateBitmap(270)
                }

                else -> {
                    this
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
            this
        }
    }

    /**
     * Builds a rotated copy; for 90 and 270 degrees the result has width and height swapped.
     * Filtering is enabled to smooth the resampled pixels.
     */
    private fun Bitmap.rotateBitmap(degree: Int): Bitmap {
        val matrix = Matrix().apply { postRotate(degree.toFloat()) }
        return Bitmap.createBitmap(this, 0, 0, width, height, matrix, true)
    }

    /**
     * A Uri with no scheme but a path is used directly as a file; anything else is copied through
     * the content resolver into a temp .gif in cacheDir before upload. Any exception, including a
     * null stream, gives null. Missing size information in the response becomes a width and height
     * of 0.
     */
    suspend fun uploadGifFromContent(context: Context, uri: Uri?): UGCPostBody.Image? {
        try {
            uri ?: return null
            val imagePath = if (uri.scheme.isNullOrEmpty() && !uri.path.isNullOrEmpty()) {
                File(requireNotNull(uri.path))
            } else {
                val inputStream: InputStream = context.contentResolver.openInputStream(uri)
                    ?: throw IOException("Unable to open input stream.")
                inputStream.use { input ->
                    val tempFile = File.createTempFile("pic", ".gif", context.cacheDir)

                    FileOutputStream(tempFile).use { outputStream ->
                        input.copyTo(outputStream)
                    }
                    tempFile
                }
            }

            return shortPostRetrofit.uploadImage(imagePath, true).let {
                UGCPostBody.Image(
                    url = it.fileName,
                    width = it.size?.width ?: 0,
                    height = it.size?.height ?: 0
                )
            }
        } catch (e : Exception) {
            return null
        }
    }

    /**
     * Uses the title, or the content when the title is empty, and returns null when that text is
     * null. A coin flip picks a static JPEG or a typing GIF. The GIF effect depends on length: 60
     * characters gives LineByLine, 30 gives WordByWord and 15 gives CharacterByCharacter. Both
     * outputs are named from the draft id, so a later call for the same draft overwrites the
     * earlier file.
     */
    fun generateImageTemplate(context: Context, draft: UgcCommunityPostDraft): File? =
        (if (TextUtils.isEmpty(draft.title)) draft.content else draft.title)?.let { content ->
            val random = Random()
            if (random.nextBoolean()) {
                createTextImage(
                    context = context,
                    text = content,
                    textSize = 48f,
                    textColor = android.graphics.Color.BLACK,
                    backgroundColor = context.getColor(R.color.color_gray_050),
                    outputFileName = "${draft.draftId}_placeholder_image.jpg"
                )
            } else {
                createTypingGif(
                    context = context,
                    text = content,
                    textSize = 48f,
                    textColor = android.graphics.Color.BLACK,
                    backgroundColor = context.getColor(R.color.color_gray_050),
                    printerEffect = when {
                        content.length > 50 -> UgcUploadManager.PrinterEffect.LineByLine
                        content.length > 20 -> UgcUploadManager.PrinterEffect.WordByWord
                        else -> UgcUploadManager.PrinterEffect.CharacterByCharacter
                    },
                    outputFileName = "${draft.draftId}_placeholder_image.gif"
                )
            }
        }

    /**
     * Draws the text on a random or plain background, at most maxLines lines with an end ellipsis,
     * and saves it as a 100-quality JPEG in cacheDir. It returns null only if writing the file
     * fails.
     */
    private fun createTextImage(
        context: Context, text: String, width: Int = 720, height: Int = 404, textSize: Float = 48f,
        textColor: Int = android.graphics.Color.BLACK, backgroundColor: Int = android.graphics.Color.WHITE,
        maxLines: Int = 4, outputFileName: String = "text_image.jpg"
    ): File? {
        // Create the image and configure canvas
        val (image, realTextColor) = createTextImageBackground(context, width, height, textColor, backgroundColor)
        val canvas = Canvas(image)

        // Configure the TextPaint
        val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG or Paint.EMBEDDED_BITMAP_TEXT_FLAG).apply {
            color = realTextColor
            // COMPLEX_UNIT_PX returns the value unchanged, so 48f stays 48 px whatever the screen
            // density.
            this.textSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_PX, textSize, context.resources.displayMetrics
            )
            typeface = ResourcesCompat.getFont(context, com.renteto.feature.videocreator.R.font.bree_serif_regular)
        }

        // padding of text, ignore image height
        val textPadding = 68f
        // With the defaults, 720 - 2 * 68 = 584 px are available for the text.
        val availableWidth = width - 2 * textPadding.toInt()

        // Create a single-line or autoside centered layout
        val singleLineLayout = StaticLayout.Builder.obtain(
            text, 0, text.length, textPaint, availableWidth
        )
            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
            .setLineSpacing(0f, 1.1f)
            .setIncludePad(false)
            .setMaxLines(maxLines)
            .setEllipsize(TextUtils.TruncateAt.END)
            .build()

        // Calculate horizontal centering for single-line text
        val xPos = if (singleLineLayout.lineCount == 1) {
            // For a single line, center using measured text width
            val textWidth = textPaint.measureText(text)
            (width - textWidth) / 2
        } else {
            textPadding
        }

        // Calculate vertical centering
        val yPos = (height - singleLineLayout.height) / 2f - textSize / 4

        // Draw the text
        canvas.save()
        // save, translate and restore keep the offset from affecting anything drawn on the canvas
        // afterwards.
        canvas.translate(xPos, yPos)
        singleLineLayout.draw(canvas)
        canvas.restore()

        // Save the image to a temporary file
        val outputFile = File(context.cacheDir, outputFileName)
        // The file is created fresh in cacheDir; a write failure gives null instead of a partial
        // result.
        return try {
            FileOutputStream(outputFile).use { out ->
                image.compress(Bitmap.CompressFormat.JPEG, 100, out)
            }
            outputFile
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * draw gif
     */
    private fun createTypingGif(
        context: Context,
        text: String,
        width: Int = 720,
        height: Int = 404,
        textSize: Float = 48f,
        textColor: Int = android.graphics.Color.BLACK,
        backgroundColor: Int = android.graphics.Color.WHITE,
        printerEffect: UgcUploadManager.PrinterEffect = UgcUploadManager.PrinterEffect.LineByLine,
        maxLines: Int = 4,
        frameDelay: Int = 150,
        cursorBlinkFrames: Int = 2,
        outputFileName: String = "typing.gif"
    ): File {
        // The background and matching text colour are chosen once, so every frame shares the same
        // backdrop. IOException from writing the GIF is not caught here and propagates to the
        // caller.
        val (image, realTextColor) = createTextImageBackground(context, width, height, textColor, backgroundColor)

        // Configure the TextPaint
        val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG or Paint.EMBEDDED_BITMAP_TEXT_FLAG).apply {
            color = realTextColor
            this.textSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_PX,
                textSize,
                context.resources.displayMetrics
            )
            typeface = ResourcesCompat.getFont(
                context,
                com.renteto.feature.videocreator.R.font.bree_serif_regular
            )
        }

        // Same 68 px inset as the static image, so the text area is 584 px wide at the default
        // width.
        val textStartX = 68f
        val availableWidth = width - 2 * textStartX.toInt()
        // The 2 dp cursor width is converted to pixels for this screen; on a density of 2.0 it is
        // 4 px.
        val cursorWidth = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            2f,
            context.resources.displayMetrics
        )
        val cursorPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = realTextColor
            style = Paint.Style.FILL
            strokeWidth = cursorWidth
        }
        val frames = mutableListOf<Bitmap>()

        // 生成每一帧
        val textFrames = printerEffect.generateFrames(
            text,
            buildLayout(textPaint, availableWidth, maxLines, text)
        )
        // Each partial text becomes a full copy of the 720 by 404 background, about 720 * 404 * 4
        // = 1163520 bytes per frame, and all frames stay in memory until encoding ends.
        val drawList = textFrames.map {
            drawFrame(image, textStartX, height, cursorWidth, cursorPaint, textPaint, availableWidth, maxLines, it, true)
        }
        frames.addAll(drawList)

        // 文本完成后，添加光标闪烁效果
        repeat(cursorBlinkFrames * 3) {
            // cursorBlinkFrames * 3 tail frames with the full text. With the default 2, that is 6
            // frames, and the cursor shows only on odd indices 1, 3 and 5. At 150 ms per frame,
            // that tail lasts 900 ms.
            val drawList = drawFrame(image, textStartX, height, cursorWidth, cursorPaint, textPaint, availableWidth, maxLines, text, it % 2 == 1)
            frames.add(drawList)

        }

        // 保存为GIF
        val outputFile = File(context.cacheDir, outputFileName)
        // The encoder is started on the open stream before frames are added, and finish runs
        // before use closes the stream. Every frame gets the same delay.
        FileOutputStream(outputFile).use { out ->
            val isoFormatWrapper = GifEncoder()
            isoFormatWrapper.start(out)
            isoFormatWrapper.setDelay(frameDelay)
            isoFormatWrapper.setRepeat(0)
            frames.forEach { isoFormatWrapper.addFrame(it) }
            isoFormatWrapper.finish()
        }

        return outputFile
    }

    /**
     * Uses the same wrapping, spacing, line limit and ellipsis as createTextImage. Building the
     * full-text layout with it makes LineByLine split lines the way the frames are drawn.
     */
    private fun buildLayout(
        textPaint: TextPaint,
        availableWidth: Int,
        maxLines: Int,
        text: CharSequence
    ): StaticLayout {
        return StaticLayout.Builder.obtain(
            text,
            0,
            text.length,
            textPaint,
            availableWidth
        )
            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
            .setLineSpacing(0f, 1.1f)
            .setIncludePad(false)
            .setMaxLines(maxLines)
            .setEllipsize(TextUtils.TruncateAt.END)
            .build()
    }

    /**
     * Copies the base image for every frame, so text drawn in one frame never shows up in the
     * next. The text block is re-centred vertically for each partial text, without the
     * quarter-textSize lift used in the static image, so it moves upward as lines are added.
     */
    private fun drawFrame(
        baseImage: Bitmap,
        textStartX: Float,
        height: Int,
        cursorWidth: Float,
        cursorPaint: Paint,
        textPaint: TextPaint, availableWidth: Int, maxLines: Int, frameText: CharSequence, showCursor: Boolean
    ): Bitmap {
        val bitmap = baseImage.copy(Bitmap.Config.ARGB_8888, true)
        val frameCanvas = Canvas(bitmap)

        // Puts a cursor-width bar right after the end of the last laid-out line, spanning that
        // line's height; skipped when the cursor is off or the layout is empty.
        fun drawCursorIfNeeded(layout: StaticLayout, yPos: Float) {
            if (!showCursor || layout.lineCount <= 0) return
            val lastLineIndex = layout.lineCount - 1
            val lastLineTop = layout.getLineTop(lastLineIndex)
            val lastLineBottom = layout.getLineBottom(lastLineIndex)
            val lastLineRight = layout.getLineRight(lastLineIndex)
            // 使用已计算好的固定宽度
            frameCanvas.drawRect(
                textStartX + lastLineRight,
                yPos + lastLineTop,
                textStartX + lastLineRight + cursorWidth,
                yPos + lastLineBottom,
                cursorPaint
            )
        }

        val frameLayout = buildLayout(textPaint, availableWidth, maxLines, frameText)
        // Centres the current partial text; for a one-line layout 60 px tall this is (404 - 60) /
        // 2 = 172.
        val yPos = (height - frameLayout.height) / 2f
        frameCanvas.save()
        frameCanvas.translate(textStartX, yPos)
        frameLayout.draw(frameCanvas)
        frameCanvas.restore()

        // Draw cursor if needed
        drawCursorIfNeeded(frameLayout, yPos)
        return bitmap
    }

    /**
     * Picks a random remote background, each paired with its own text colour, and loads it at the
     * requested size, scaling it exactly to width by height. If loading fails, a blank bitmap
     * filled with backgroundColor is used instead. The Glide call blocks, so it must run off the
     * main thread.
     */
    private fun createTextImageBackground(
        context: Context,
        width: Int = 720,
        height: Int = 404,
        textColor: Int = android.graphics.Color.BLACK,
        backgroundColor: Int = android.graphics.Color.WHITE
    ): Pair<Bitmap, Int> {
        val map = mapOf(
            "https://ui.prt.news/t1ycg400003f.png" to android.graphics.Color.BLACK,
            "https://ui.prt.news/t200y600003f.png" to Color.parseColor("#D9000000"),
            "https://ui.prt.news/t1ychv00003f.png" to Color.parseColor("#22429D"),
            "https://ui.prt.news/t1ycie00003f.png" to Color.parseColor("#1B692D"),
            "https://ui.prt.news/t1yciq00003f.png" to Color.parseColor("#444A9E")
        )
        // The picked key is always in the map, so the textColor fallback below only satisfies the
        // nullable lookup type.
        val backgroundUrl = map.keys.random()
        val image = try {
            Glide.with(context).asBitmap().load(backgroundUrl).submit(width, height).get()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }?.let { Bitmap.createScaledBitmap(it, width, height, true) }
            ?: Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply {
                eraseColor(backgroundColor)
            }

        return Pair(image, map[backgroundUrl] ?: textColor)
    }

    /**
     * Turns text into the sequence of growing strings shown one per frame before the cursor-blink
     * tail.
     */
    sealed class PrinterEffect {
        abstract fun generateFrames(text: String, layout: StaticLayout): List<String>

        // 逐个字符显示
        object CharacterByCharacter : UgcUploadManager.PrinterEffect() {
            override fun generateFrames(text: String, layout: StaticLayout): List<String> {
                val frames = mutableListOf<String>()
                // One frame per character, so "abc" gives "a", "ab", "abc"; empty text gives no
                // frames and the GIF is only the blink tail.
                for (i in text.indices) {
                    frames.add(text.substring(0, i + 1))
                }
                return frames
            }
        }

        // 逐行显示
        object LineByLine : UgcUploadManager.PrinterEffect() {
            override fun generateFrames(text: String, layout: StaticLayout): List<String> {
                val frames = mutableListOf<String>()
                var displayText = ""
                // Only lines the layout keeps are used, so with maxLines 4 any text beyond the
                // fourth line never appears. Line ends can include trailing spaces, and lines are
                // joined with a newline. The coerceIn calls keep both bounds inside the text, with
                // end never before start.
                for (lineIndex in 0 until layout.lineCount) {
                    val lineStart = layout.getLineStart(lineIndex)
                    val lineEnd = layout.getLineEnd(lineIndex)
                    val s = lineStart.coerceIn(0, text.length)
                    val e = lineEnd.coerceIn(s, text.length)
                    val currentLineText = text.substring(s, e)
                    displayText += if (displayText.isEmpty()) currentLineText else "\n$currentLineText"
                    frames.add(displayText)
                }
                return frames
            }
        }

        // 逐词显示
        object WordByWord : UgcUploadManager.PrinterEffect() {
            override fun generateFrames(text: String, layout: StaticLayout): List<String> {
                // Any run of whitespace, including newlines, becomes a single space in the frames,
                // so "a  b\nc" gives "a", "a b", "a b c".
                val words = text.split(Regex("\\s+")).filter { it.isNotEmpty() }
                val frames = mutableListOf<String>()
                var displayText = ""
                for (word in words) {
                    displayText += if (displayText.isEmpty()) word else " $word"
                    frames.add(displayText)
                }
                return frames
            }
        }
    }
}

/*
 * Tracks the choice of a post cover from a video: a frame grabbed at the trim start, a strip of
 * thumbnails and an image captured from a view. `init` must run first. It reads the draft's
 * processed clip, or else its first clip, grabs the opening frame and then releases the retriever.
 * `getImages` fills the list that `selectFrame` indexes into. Each change to the cover object is
 * re-assigned to the `cover` LiveData so that observers are notified.
 */
package com.renteto.feature.videocreator.cover

import android.graphics.Bitmap
import android.graphics.Canvas
import android.media.MediaMetadataRetriever
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.renteto.feature.videocreator.cover.data.VideoPostCover
import com.renteto.feature.videocreator.model.VideoClip
import com.renteto.feature.videocreator.model.VideoDraft
import com.renteto.feature.videocreator.utils.getImages
import java.util.concurrent.TimeUnit

class PostCoverViewModel : ViewModel() {

    private lateinit var retriever: MediaMetadataRetriever

    private var clip: VideoClip? = null
    private var draft: VideoDraft? = null

    private lateinit var frameList: List<Bitmap>
    val cover: MutableLiveData<VideoPostCover> by lazy { MutableLiveData(VideoPostCover()) }

    private val selectedTime = MutableLiveData<Long>()
    private val selectedFrameIndex = MutableLiveData<Int>()

    fun init(clip: VideoClip, draft: VideoDraft) {
        this.clip = clip
        this.draft = draft

        // Reads from `videoClip`, which prefers the draft's processed clip over the clip passed
        // in.
        retriever = MediaMetadataRetriever().apply {
            setDataSource(videoClip?.file?.absolutePath)
        }

        // Each value set by `selectFrame` is delivered here to `onFrameIndexChanged`.
        selectedFrameIndex.observeForever {
            onFrameIndexChanged(it)
        }

        // 起点位置或0
        val currentTime = if (videoClip?.trimmedRange != null) videoClip?.trimmedRange!!.lowerEndpoint() else 0L
        selectTime(currentTime)

        // Times here are in milliseconds, but the retriever takes microseconds, so 1500 ms becomes
        // 1,500,000 µs.
        cover.value?.selectedFrame = retriever.getFrameAtTime(TimeUnit.MILLISECONDS.toMicros(currentTime))
        retriever.release()
    }

    private fun onFrameIndexChanged(index: Int?) {
        // Needs `getImages` to have run first because `frameList` is lateinit; an empty list
        // leaves the selected frame unchanged.
        if (frameList.isNotEmpty()) cover.value?.selectedFrame = frameList[index!!]

        // Re-assigning the same mutated object is what makes the LiveData notify its observers.
        cover.value = cover.value
    }

    val videoClip: VideoClip?
        get() {
            return draft?.processed ?: draft?.clips?.get(0)
        }

    fun commitCover(coverImageFrame: View) {
        val commitBitmap = Bitmap.createBitmap(coverImageFrame.width, coverImageFrame.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(commitBitmap)

        coverImageFrame.draw(canvas)
        updateProcessedCover(commitBitmap)
    }

    fun getImages(imageCount: Int): List<Bitmap> {
        val images = videoClip?.getImages(imageCount) ?: listOf()
        this.frameList = images

        return images
    }

    fun selectFrame(frame: Int) {
        selectedFrameIndex.value = frame
    }

    fun selectTime(time: Long) {
        selectedTime.value = time
    }

    val startInOriginal: Long
        get() {
            val trimmedRange = draft?.clips?.get(0)?.trimmedRange ?: return 0
            return trimmedRange.lowerEndpoint()
        }

    // Upper end of the trimmed range, or the clip duration when untrimmed
    val endInOriginal: Long
        get() = draft?.clips?.get(0)?.trimmedRange?.upperEndpoint() ?: (draft?.clips?.get(0)?.metadata?.duration ?: 0)

    val duration: Long?
        get() = clip?.metadata?.duration

    fun updateProcessedCover(bitmap: Bitmap?) {
        this.cover.value?.processedImage = bitmap
        this.cover.value = this.cover.value
    }
}

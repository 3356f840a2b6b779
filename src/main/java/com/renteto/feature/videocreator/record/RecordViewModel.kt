/*
 * Runs a camera recording session that builds a video from several clips. initCamera must be
 * called first, because every camera call goes through the controller it stores. startRecording
 * writes one clip to a file and starts a 50 ms timer; a successful finalize event on
 * cameraExecutor cancels that timer and appends the clip to clips. Each timer tick sums finished
 * clip durations plus the live recording time, which feeds elapsedTimeMillis and the derived UI
 * flags. onCleared stops both executors.
 */
package com.renteto.feature.videocreator.record

import androidx.camera.core.CameraSelector
import androidx.camera.video.FileOutputOptions
import androidx.camera.video.Recording
import androidx.camera.video.VideoRecordEvent
import androidx.camera.view.CameraController
import androidx.camera.view.video.AudioConfig
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import com.renteto.feature.videocreator.VideoCreator
import com.renteto.feature.videocreator.model.VideoClip
import livedata.LiveDataUtils
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

class RecordViewModel : ViewModel() {
    val clips = MutableLiveData<List<VideoClip>>(emptyList())
    private lateinit var cameraController : CameraController
    private val cameraExecutor : ExecutorService = Executors.newSingleThreadExecutor()
    val isCameraReady = MutableLiveData(false)
    val isRecording = MutableLiveData(false)
    private var recording : Recording? = null
    private val timerExecutor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    private val timer by lazy { Runnable { updateElapsedTime() } }
    private var timerFuture: ScheduledFuture<*>? = null
    private var recordingStartMillis = 0L
    val elapsedTimeMillis = MutableLiveData(0L)
    private val stagedProgressList = MutableLiveData(Pair<List<Long>, Boolean>(emptyList(), false))
    /**
     * Recomputed only when isRecording changes; isCameraReady is read at that moment, not
     * observed.
     */
    val canSwitchCameras : LiveData<Boolean> = isRecording.map { isRecording ->
        isCameraReady.value == true && !isRecording && hasBackCamera() && hasFrontCamera()
    }
    /**
     * True only when nothing is recording and at least one clip exists.
     */
    val canDeleteLastClip : LiveData<Boolean> = LiveDataUtils.combine(isRecording, clips) { isRecording, clips ->
        isRecording == false && clips != null && clips.isNotEmpty()
    }
    /**
     * The !! holds because elapsedTimeMillis starts at 0L; for example, 999 ms gives false and
     * 1000 ms gives true.
     */
    val canFinishWithMinLength get() = (elapsedTimeMillis.value!! >= MIN_VIDEO_LENGTH)
    /**
     * Allows one extra second past the limit, so with the default 180000 ms this turns true at
     * 181000 ms.
     */
    val mustFinishWithMaxLength : LiveData<Boolean> = elapsedTimeMillis.map { elapsedTime ->
        elapsedTime >= getMaxVideoDuration() + 1000L
    }

    fun initCamera(context: FragmentActivity, cameraController: CameraController) {
        this.cameraController = cameraController
        // The listener runs on the main thread after controller initialization, and marks the
        // camera ready only if at least one lens exists.
        cameraController.initializationFuture.addListener({
            if (hasFrontCamera() || hasBackCamera()) {
                isCameraReady.postValue(true)
            }
        }, ContextCompat.getMainExecutor(context))
    }

    override fun onCleared() {
        super.onCleared()
        // shutdownNow interrupts pending timer ticks and camera callbacks once the ViewModel is
        // gone.
        cameraExecutor.shutdownNow()
        timerExecutor.shutdownNow()
    }

    fun startRecording(file: File) {
        // The flag is posted before the attempt and set back to false if startRecording throws.
        isRecording.postValue(true)
        try {
            recording = cameraController.startRecording(
                FileOutputOptions.Builder(file).build(),
                AudioConfig.create(true),
                cameraExecutor
            ) { recordEvent ->
                if (recordEvent is VideoRecordEvent.Status) {
                    // progress updates are ignored
                } else if (recordEvent is VideoRecordEvent.Finalize) {
                    // Only an error-free finalize adds a clip, and the file comes from the output
                    // URI's path.
                    if (recordEvent.error == VideoRecordEvent.Finalize.ERROR_NONE) {
                        timerFuture?.cancel(true)
                        val oldClips = clips.value
                        // This callback runs on cameraExecutor, so the list is updated with
                        // postValue.
                        clips.postValue(oldClips?.plus(VideoClip(File(recordEvent.outputResults.outputUri.path!!))))
                    }
                }
            }
        } catch (e: Exception) {
            // recording could not be started
            isRecording.postValue(false)
            return
        }
        // The timer starts only once recording has begun, so elapsed time counts from here.
        recordingStartMillis = System.currentTimeMillis()
        // The first tick runs immediately, then ticks follow 50 ms after each previous one ends.
        timerFuture = timerExecutor.scheduleWithFixedDelay(timer, 0, TIMER_FREQ_MILLIS, TimeUnit.MILLISECONDS)
    }

    fun stopRecording() {
        isRecording.postValue(false)
        recording?.close()
        recording = null
        val oldClipsDurations = clips.value?.map { it.metadata.duration } ?: emptyList()
        // The last clip's length is estimated from wall-clock time since start, and false marks
        // that nothing is recording.
        stagedProgressList.postValue(Pair(oldClipsDurations + (System.currentTimeMillis() - recordingStartMillis), false))
    }

    private fun hasBackCamera(): Boolean {
        return try {
            cameraController.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA)
        } catch (e: IllegalStateException) {
            false
        }
    }

    private fun hasFrontCamera(): Boolean {
        return try {
            cameraController.hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA)
        } catch (e: IllegalStateException) {
            false
        }
    }

    fun switchCamera() {
        // Switches only if the other lens exists; any other selector is left unchanged.
        if (cameraController.cameraSelector == CameraSelector.DEFAULT_BACK_CAMERA && hasFrontCamera()) {
            cameraController.cameraSelector = CameraSelector.DEFAULT_FRONT_CAMERA
        } else if (cameraController.cameraSelector == CameraSelector.DEFAULT_FRONT_CAMERA && hasBackCamera()) {
            cameraController.cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
        }
    }

    fun deleteLastClip() {
        val oldClips = clips.value
        clips.postValue(if (oldClips.isNullOrEmpty()) {
            emptyList()
        } else {
            // Drops only the newest clip from the list.
            oldClips.subList(0, oldClips.size - 1)
        })
    }

    fun updateElapsedTime() {
        val clipsList = clips.value ?: emptyList()
        // For example, clips of 3000 and 2000 ms with 1500 ms recorded so far give 6500 ms.
        val recordingTime = if (isRecording.value == true) (System.currentTimeMillis() - recordingStartMillis) else 0L
        val clipsTime = clipsList.sumOf { it.metadata.duration }
        val totalTime = clipsTime + recordingTime
        elapsedTimeMillis.postValue(totalTime)
        val clipsList2 = clipsList.map { it.metadata.duration } + recordingTime
        // Zero entries are filtered out, so the trailing 0 that is appended while not recording
        // never appears as a segment.
        stagedProgressList.postValue(Pair(clipsList2.filter { it > 0L }, isRecording.value == true))
    }

    companion object {
        const val MIN_VIDEO_LENGTH = 1000L
        private const val MAX_VIDEO_LENGTH = 180000L
        private const val TIMER_FREQ_MILLIS = 50L

        @JvmStatic
        fun getMaxVideoDuration(): Long {
            val mediaInfo = VideoCreator.videoCreator.getMediaInfo()
            return if (mediaInfo != null && mediaInfo.maxVideoDuration > 0) {
                // maxVideoDuration is multiplied by 1000 (60 becomes 60000 ms), and a null or
                // non-positive value falls back to 180000 ms.
                mediaInfo.maxVideoDuration * 1000L
            } else {
                MAX_VIDEO_LENGTH
            }
        }
    }
}

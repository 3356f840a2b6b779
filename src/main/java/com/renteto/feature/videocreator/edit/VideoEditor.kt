/*
 * Trims and concatenates a draft's video clips with FFmpeg, copies the result to a new file and
 * reports progress, failure or the finished file to a caller's listener. processEdits sets the
 * AtomicBoolean flag, keeps the draft and listener in fields, then calls clipAndMerge.
 * clipAndMerge either reuses a lone untrimmed clip or builds a CmdList and passes it to
 * EpEditor.execCmd, with this object as the OnEditorListener. The onSuccess callback for the
 * ClipAndMerge step calls notifyAllStepsComplete, which copies the output file. That method and
 * onFailure both clear the per-request fields and release the flag, which lets the next request
 * run. addWatermark in the companion object runs its own FFmpeg command and does not use the
 * instance state.
 */
package com.renteto.feature.videocreator.edit

import Jni.FFmpegCmd
import Jni.TrackUtils
import Jni.VideoUitls
import VideoHandle.CmdList
import VideoHandle.EpEditor
import VideoHandle.EpVideo
import VideoHandle.OnEditorListener
import android.annotation.SuppressLint
import android.content.Context
import android.media.MediaExtractor
import com.google.common.collect.Range
import com.renteto.feature.videocreator.data.WaterMark
import com.renteto.feature.videocreator.model.VideoClip
import com.renteto.feature.videocreator.model.VideoDraft
import com.renteto.feature.videocreator.utils.createVideoFile
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean

@SuppressLint("RestrictedApi")
class VideoEditor(private val context: Context) : OnEditorListener {

    /**
     * Phase reported to Listener.onFailure; Unknown is used when a failure arrives while no step
     * is recorded.
     */
    enum class Step {
        ClipAndMerge,
        Unknown
    }

    /**
     * Every method has an empty default, so callers override only the callbacks they need.
     */
    interface Listener {
        fun onProgress(progress: Float) {}
        fun onAllStepsCompleted(outputFile: File?) {}
        fun onFailure(step: Step) {}
    }

    /**
     * The draft, listener, step and output file below hold one request's state. processEdits and
     * clipAndMerge set them, and notifyAllStepsComplete or onFailure clears them.
     */
    private var currentVideoDraft: VideoDraft? = null
    private var currentListener: Listener? = null
    private var currentStep: Step? = null

    // The final output.
    private var currentOutputFile: File? = null

    /**
     * True from the start of processEdits until the request completes or fails; a call made while
     * it is true returns without any callback.
     */
    private val processing = AtomicBoolean()

    /**
     * Only the ClipAndMerge step leads to completion; a success with no step recorded does
     * nothing.
     */
    override fun onSuccess() {
        if (currentStep == Step.ClipAndMerge) {
            notifyAllStepsComplete()
        }
    }

    /**
     * Notifies the listener before clearing state, so the listener still sees the step that
     * failed.
     */
    override fun onFailure() {
        currentListener?.onFailure(currentStep ?: Step.Unknown)
        currentVideoDraft = null
        currentListener = null
        currentStep = null
        currentOutputFile = null
        processing.set(false)
    }

    /**
     * Clamps the raw value and then scales it to the step's share of the whole. Example: a raw 0.8
     * during ClipAndMerge gives 0.8 × 0.25 = 0.2, and a raw 1.3 is clamped to 1 and gives 0.25.
     */
    override fun onProgress(progress: Float) {
        val progress = progress.coerceIn(0f, 1f)
        val currentProgress = when (currentStep) {
            Step.ClipAndMerge -> progress * STEP_INTERVAL
            else -> progress
        }
        currentListener?.onProgress(currentProgress)
    }

    /**
     * Starts one edit request. The result reaches the listener through the OnEditorListener
     * callbacks and not as a return value.
     */
    fun processEdits(videoDraft: VideoDraft, listener: Listener) {
        // Only allow one processing request.
        if (processing.getAndSet(true)) return

        currentVideoDraft = videoDraft
        currentListener = listener

        // When the request starts, currentOutputFile is null, so an empty draft goes through
        // notifyAllStepsComplete into onFailure and is reported as Step.Unknown.
        if (videoDraft.clips.isEmpty()) {
            notifyAllStepsComplete()
        } else {
            clipAndMerge()
        }
    }

    companion object {
        /**
         * Share of the overall progress range given to the clip-and-merge step.
         */
        const val STEP_INTERVAL = 0.25f

        @JvmStatic
        fun addWatermark(
            inputFile: File,
            outputFile: File,
            waterMark: WaterMark,
            onEditorListener: OnEditorListener,
        ) {
            // Builds a single FFmpeg command string and splits it on spaces into arguments. The
            // overlay position is a fraction of the main video's size: a tl_x of 0.1 on a
            // 1920-wide input gives x = 192.
            val inputPath = inputFile.absoluteFile
            val watermarkPath = waterMark.watermarkFile
            val cmd = "-y -i $inputPath -i \"$watermarkPath\" -filter_complex "
                .plus("\"overlay=x=(main_w*${waterMark.tl_x}):y=(main_h*${waterMark.tl_y})\"")
                .plus(" -preset superfast ${outputFile.absoluteFile}")
            val ffmpegCmd = "ffmpeg $cmd"
            // The input's duration is passed to FFmpegCmd.exec so the library can turn its output
            // into progress; the callbacks are forwarded unchanged.
            val totalDuration = VideoUitls.getDuration(inputFile.absolutePath)
            FFmpegCmd.exec(ffmpegCmd.split(" ").toTypedArray(), totalDuration, object : FFmpegCmd.OnCmdExecListener {
                override fun onSuccess() = onEditorListener.onSuccess()
                override fun onFailure() = onEditorListener.onFailure()
                override fun onProgress(progress: Float) = onEditorListener.onProgress(progress)
            })
        }
    }

    /**
     * Sets the step first so that onProgress scaling and onSuccess routing both see ClipAndMerge.
     */
    private fun clipAndMerge() {
        currentStep = Step.ClipAndMerge

        // If videoDraft is null, just consider this step completed.
        val videoDraft = currentVideoDraft
        // With no draft, the step counts as done, but currentOutputFile is still null, so
        // notifyAllStepsComplete goes to onFailure.
        if (videoDraft == null) {
            onSuccess()
            return
        }

        // Clip and trim.
        val clips = videoDraft.clips
        // Trimmed-range endpoints are in milliseconds, as the division by 1000 below shows. One
        // clip whose range is null or covers [0, duration], for example [0, 5000] for a 5000 ms
        // clip, skips FFmpeg completely.
        if (clips.size == 1 && clips[0].run {
                trimmedRange == null || trimmedRange == Range.closed(
                    0L,
                    metadata.duration
                )
            }) {
            // Perform no clip or merge if there is only one untrimmed clip.
            currentOutputFile = clips[0].file
            onSuccess()
        } else {
            // The output is named after the first clip, for example "clip-and-merge-a.mp4".
            currentOutputFile =
                videoDraft.clips[0].let { context.createVideoFile("clip-and-merge-${it.file.name}") }

            val clipInfoList = clips.map {
                val filepath = it.file.absolutePath
                val info = EpVideo(filepath)
                val trimmedRange = it.trimmedRange
                if (trimmedRange != null) {
                    // Example: the range [1500, 4000] gives a start of 1.5 s and a duration of 2.5
                    // s.
                    val startSec = trimmedRange.lowerEndpoint().toFloat() / 1000
                    val durationSec = (trimmedRange.upperEndpoint() - trimmedRange.lowerEndpoint()).toFloat() / 1000
                    info.clip(startSec, durationSec)
                }
                info
            }

            if (clipInfoList.size == 1) {
                // Clip a single video. Use simple command.
                val clip = clipInfoList[0]
                // The result is non-null here, because the draft has a first clip and
                // currentOutputFile has just been set.
                val option = getOutputOption()!!
                val bFilter = true
                val overlays = clip.epDraws
                val command = CmdList().also {
                    it.append("ffmpeg")
                    it.append("-y")
                    // -ss and -t placed before -i apply to that input, so FFmpeg seeks in the
                    // input instead of decoding it from the start.
                    if (clip.isClip) {
                        it.append("-ss")
                        it.append(clip.clipStart)
                        it.append("-t")
                        it.append(clip.clipDuration)
                        it.append("-accurate_seek")
                    }
                    it.append("-i")
                    it.append(clip.videoPath)
                }
                // This flag chooses between stream copy and re-encoding: a scale filter or
                // overlays require re-encoding.
                var hasFilter = false
                if (overlays.size > 0) {
                    overlays.indices.forEach { _ ->
                        command.append("-i")
                        command.append(null)
                    }
                    command.append("-filter_complex")
                    val concatBuilder = StringBuilder().also {
                        it.append(
                            "[0:v]scale=${if (option.width == 0) "iw" else option.width}:" +
                                "${if (option.height == 0) "ih" else option.height}" +
                                "${if (option.width == 0) "" else ",setdar=" + option.sar}" +
                                "[outv0];",
                        )
                    }
                    overlays.forEachIndexed { index, overlay ->
                        concatBuilder.append("[${index + 1}:0]scale=0.0:0.0[outv")
                            .append(index + 1)
                            .append("];")
                    }
                    overlays.forEachIndexed { index, overlay ->
                        if (index == 0) {
                            concatBuilder.append("[outv").append(index).append("]")
                                .append("[outv").append(index + 1).append("]")
                        } else {
                            concatBuilder.append("[outo").append(index - 1).append("]")
                                .append("[outv").append(index + 1).append("]")
                        }
                        concatBuilder.append("overlay=").append("0:0")
                            .append("null")
                        if (index < overlays.size - 1) {
                            concatBuilder.append("[outo").append(index).append("];")
                        }
                    }
                    command.append(concatBuilder.toString())
                    hasFilter = bFilter
                } else {
                    val filterBuilder = StringBuilder()
                    // A width of 0 from getOutputOption means no resize, so no filter is added.
                    if (option.width != 0) {
                        command.append("-filter_complex")
                        filterBuilder.append("scale=")
                            .append(option.width)
                            .append(":")
                            .append(option.height)
                            .append(",setdar=").append(option.sar)
                        hasFilter = true
                    }
                    if (filterBuilder.toString() != "") {
                        command.append(filterBuilder.toString())
                    }
                }
                for (optionStr in "".split(" ")) {
                    if (optionStr.replace(" ", "") != "") {
                        command.append(optionStr)
                    }
                }
                // With no filter, both streams are copied and not re-encoded.
                if (!hasFilter) {
                    command.append("-vcodec")
                    command.append("copy")
                    command.append("-acodec")
                    command.append("copy")
                } else {
                    command.append("-q:v 4")
                }
                command.append(option.outPath)
                // The progress total is the file's duration, lowered to the computed clip value
                // when that value is smaller.
                var duration = VideoUitls.getDuration(clip.videoPath)
                if (clip.isClip) {
                    val clipDuration =
                        (((clip.clipDuration - clip.clipStart) * 1000000).toFloat()).toLong()
                    if (clipDuration < duration) {
                        duration = clipDuration
                    }
                }
                EpEditor.execCmd(command, duration, this@VideoEditor)
            } else if (clipInfoList.size > 1) {
                // Clip and merge multiple videos. Use more complex command.
                val option = getOutputOption()!!
                // Audio is only concatenated when every clip has an audio track.
                var missingAudioTrack = false
                // Probes each clip for an audio track; the first clip without one sets the flag
                // and stops the loop.
                for (clipInfo in clipInfoList) {
                    val extractor = MediaExtractor()
                    try {
                        extractor.setDataSource(clipInfo.videoPath)
                    } catch (e: IOException) {
                        e.printStackTrace()
                        return
                    }
                    if (TrackUtils.selectAudioTrack(extractor) == -1) {
                        missingAudioTrack = true
                        extractor.release()
                        break
                    }
                    extractor.release()
                }

                // A zero dimension here falls back to 480×360, because concatenation needs every
                // input scaled to one size.
                if (option.width == 0) option.width = 480
                if (option.height == 0) option.height = 360
                if (clipInfoList.size <= 1) throw RuntimeException("Need more than one video")
                var duration = 0L
                var durationOption = 0L
                val command = CmdList()
                command.append("ffmpeg")
                command.append("-y")
                clipInfoList.forEach {
                    if (it.isClip) {
                        command.append("-ss")
                        command.append(it.clipStart)
                        command.append("-t")
                        command.append(it.clipDuration)
                        command.append("-accurate_seek")
                    }
                    command.append("-i")
                    command.append(it.videoPath)
                }
                clipInfoList.forEach {
                    val overlays = it.epDraws
                    if (overlays.size > 0) {
                        overlays.forEach { _ ->
                            command.append("-i")
                            command.append(null)
                        }
                    }
                }
                command.append("-filter_complex")
                val filterBuilder = StringBuilder()
                // Scales every video input to the same size and aspect ratio so concat accepts
                // them. With two clips this gives "[0:v]scale=W:H,setdar=…[outv0];[1:v]…[outv1];".
                clipInfoList.forEachIndexed { index, _ ->
                    filterBuilder.append("[").append(index)
                        .append(":v]scale=")
                        .append(option.width)
                        .append(":")
                        .append(option.height)
                        .append(",setdar=").append(option.sar)
                        .append("[outv").append(index).append("];")
                }
                // Overlay inputs are numbered after all the video inputs, so numbering starts at
                // the clip count.
                var index = clipInfoList.size
                clipInfoList.forEachIndexed { clipsIndex, clip ->
                    clip.epDraws.forEachIndexed { overlayIndex, overlay ->
                        filterBuilder.append("[").append(index).append(":0]scale=0.0:0.0[p")
                            .append(clipsIndex)
                            .append("a")
                            .append(overlayIndex)
                            .append("];")
                        index++
                    }
                }
                clipInfoList.forEachIndexed { clipsIndex, clip ->
                    clip.epDraws.forEachIndexed { overlayIndex, overlay ->
                        filterBuilder.append("[outv").append(clipsIndex).append("]")
                            .append("[p").append(clipsIndex).append("a")
                            .append(overlayIndex)
                            .append("]overlay=")
                            .append("0:0")
                            .append("null[outv")
                            .append(clipsIndex)
                            .append("];")
                    }
                }
                // Lists the labels [outv0]…[outvN-1] in order, which makes them the concat
                // filter's inputs.
                clipInfoList.forEachIndexed { index, _ ->
                    filterBuilder.append("[outv").append(index).append("]")
                }
                // Joins the video streams only, into the label [outv]; audio is handled in its own
                // concat.
                filterBuilder.append("concat=n=").append(clipInfoList.size)
                    .append(":v=1:a=0[outv]")
                // Example for two clips that both have audio:
                // ";[0:a][1:a]concat=n=2:v=0:a=1[outa]".
                if (!missingAudioTrack) {
                    filterBuilder.append(";")
                    clipInfoList.forEachIndexed { index, _ ->
                        filterBuilder.append("[").append(index).append(":a]")
                    }
                    filterBuilder.append("concat=n=").append(clipInfoList.size)
                        .append(":v=0:a=1[outa]")
                }
                if (filterBuilder.toString() != "") {
                    command.append(filterBuilder.toString())
                }
                // The output streams come from the labeled filter outputs; [outa] exists only when
                // the audio concat was built.
                command.append("-map")
                command.append("[outv]")
                if (!missingAudioTrack) {
                    command.append("-map")
                    command.append("[outa]")
                }
                for (optionStr in "".split(" ")) {
                    if (optionStr.replace(" ", "") != "") {
                        command.append(optionStr)
                    }
                }
                command.append("-preset")
                command.append("superfast")
                command.append(option.outPath)
                // Adds up the per-clip durations to get the progress total; a clip that reports
                // zero duration stops the sum at that point.
                for (clipInfo in clipInfoList) {
                    duration = VideoUitls.getDuration(clipInfo.videoPath)
                    if (clipInfo.isClip) {
                        val clipDuration =
                            (((clipInfo.clipDuration - clipInfo.clipStart) * 1000000).toFloat()).toLong()
                        if (clipDuration < duration) {
                            duration = clipDuration
                        }
                    }
                    if (duration != 0L) {
                        durationOption += duration
                    } else {
                        break
                    }
                }
                EpEditor.execCmd(command, durationOption, this@VideoEditor)
            }
        }
    }

    /**
     * Copies the finished file to a new "edited-copy-<name>" file. This gives the listener a
     * separate file, even when the output was the untouched source clip.
     */
    private fun notifyAllStepsComplete(outputFileFromParams: File? = null) {
        var outputFile = outputFileFromParams ?: currentOutputFile
        // A missing output, such as after an empty draft, is reported through onFailure and not
        // thrown.
        if (outputFile == null || !outputFile.exists()) {
            onFailure()
            return
        }

        val intermediate = outputFile
        outputFile = context.createVideoFile("edited-copy-${intermediate.name}")

        if (!intermediate.exists()) {
            throw NoSuchFileException(intermediate, null, "The source file doesn't exist.")
        }
        // An existing destination is deleted first. If deletion fails, an exception is thrown
        // instead of calling the listener.
        if (outputFile.exists() && !outputFile.delete()) {
            throw FileAlreadyExistsException(
                intermediate,
                outputFile,
                "Tried to overwrite the destination, but failed to delete it."
            )
        }
        // A directory source only creates the target directory and copies none of its contents.
        if (intermediate.isDirectory) {
            if (!outputFile.mkdirs()) {
                throw FileSystemException(
                    intermediate,
                    outputFile,
                    "Failed to create target directory."
                )
            }
        } else {
            outputFile.parentFile?.mkdirs()
            // Copies with an 8192-byte buffer; both streams are closed by use, even when the copy
            // fails.
            FileInputStream(intermediate).use { `in` ->
                FileOutputStream(outputFile).use { out ->
                    `in`.copyTo(
                        out,
                        8192
                    )
                }
            }
        }

        // The listener runs before the state is cleared, so a processEdits call made inside this
        // callback still finds the flag set and returns.
        currentListener?.onAllStepsCompleted(outputFile)

        currentVideoDraft = null
        currentListener = null
        currentStep = null
        currentOutputFile = null

        processing.set(false)
    }

    /**
     * Returns null when there is no first clip or no output file. Odd dimensions are reduced by
     * one, so 1081 becomes 1080 and the scaled size stays even.
     */
    private fun getOutputOption(): EpEditor.OutputOption? {
        val clip = currentVideoDraft?.clips?.firstOrNull() ?: return null
        val outputPath = currentOutputFile?.absolutePath ?: return null
        return EpEditor.OutputOption(outputPath).also {
            it.width = 0
            it.height = 0
            it.width =
                if (clip.metadata.width % 2 != 0) clip.metadata.width - 1 else clip.metadata.width
            it.height =
                if (clip.metadata.height % 2 != 0) clip.metadata.height - 1 else clip.metadata.height
        }
    }
}

/*
 * Drives the post screen of the video creator, in one of two modes chosen by which init overload
 * runs. The first overload sets the lateinit draft, clip, cover and location fields that
 * getDraftId, postVideo and saveVideoToExternalStorage read. The second takes existing post
 * content for editing. postVideo saves the cover, fills the draft, moves the processed video to a
 * permanent file and stores a UgcVideoDraft locally. Results reach the UI through the error,
 * updateSuccess and videoSaved LiveData fields.
 */
package com.renteto.feature.videocreator.post

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renteto.feature.videocreator.R
import com.renteto.feature.videocreator.VideoCreator
import com.renteto.feature.videocreator.cover.PostCoverViewModel
import com.renteto.feature.videocreator.draft.UgcDraftManager
import com.renteto.feature.videocreator.draft.UgcVideoDraft
import com.renteto.feature.videocreator.location.VideoLocationViewModel
import com.renteto.feature.videocreator.model.VideoClip
import com.renteto.feature.videocreator.model.VideoDraft
import com.renteto.feature.videocreator.model.VideoPostContent
import com.renteto.feature.videocreator.post.api.UgcVideoRetrofit
import com.renteto.feature.videocreator.tracker.VideoTracker
import com.renteto.feature.videocreator.utils.createPermanentVideoFile
import com.renteto.feature.videocreator.utils.createVideoCoverFile
import com.renteto.feature.videocreator.utils.saveToExternalStorage
import appcontext.AppContextHolder
import app.coroutine.launchWithErrorHandler
import kotlin.random.Random
import kotlin.random.nextULong

class PostViewModel() : ViewModel() {

    private lateinit var videoDraft: VideoDraft

    private lateinit var videoClip: VideoClip

    private lateinit var postCoverViewModel: PostCoverViewModel

    private lateinit var locationViewModel: VideoLocationViewModel

    /**
     * Holds a string resource id. It is posted when the title is blank or when updateVideoPost
     * fails.
     */
    val error: MutableLiveData<Int?> = MutableLiveData(null)

    val email: MutableLiveData<String> = MutableLiveData("")

    /**
     * Set to 0 only after the server answers an update with code 0.
     */
    val updateSuccess: MutableLiveData<Int?> = MutableLiveData(null)

    val videoSaved: MutableLiveData<Boolean> = MutableLiveData(false)

    private var videoPostContent: VideoPostContent? = null

    fun init(
        videoDraft: VideoDraft,
        videoClip: VideoClip,
        postCoverViewModel: PostCoverViewModel,
        locationViewModel: VideoLocationViewModel,
    ) {
        this.videoDraft = videoDraft
        this.videoClip = videoClip
        this.postCoverViewModel = postCoverViewModel
        // The cover view model gets the same clip and draft, so postVideo can later read its
        // chosen cover.
        this.postCoverViewModel.init(videoClip, videoDraft)
        this.locationViewModel = locationViewModel
        this.locationViewModel.init(
            videoDraft,
            PostHomeFragmentDirections.actionPostHomeToSearchPlaces()
        )

        loadProfileInfo()
    }

    fun init(
        videoPostContent: VideoPostContent,
        locationViewModel: VideoLocationViewModel,
    ) {
        this.videoPostContent = videoPostContent
        this.locationViewModel = locationViewModel
        // The editing path has no VideoDraft, so the location view model receives null instead.
        this.locationViewModel.init(
            null,
            PostHomeFragmentDirections.actionPostHomeToSearchPlaces()
        )

        loadProfileInfo()
    }

    private fun loadProfileInfo() {
        // Fills email, whose value postVideo later copies into the stored draft.
        VideoCreator.videoCreator.loadProfileInfo(email)
    }

    fun getDraftId() = videoDraft.id

    fun postVideo(title: String, promptId: String?, onSuccess: () -> Unit, onFail: () -> Unit) {

        val cover = postCoverViewModel.cover.value
        // The cover is written before the title check, so a blank title still leaves the PNG file
        // on disk and videoDraft.cover updated.
        if (cover != null) {
            val coverBmp = cover.image
            if (coverBmp != null) {
                // Cover image gets a random file name
                val newCoverFile = AppContextHolder.getAppCtx().createVideoCoverFile(
                    "${Random.nextULong()}.png"
                )
                newCoverFile.outputStream().use {
                    // PNG is lossless, so the quality argument of 100 has no effect on the output.
                    coverBmp.compress(Bitmap.CompressFormat.PNG, 100, it)
                    videoDraft.cover = newCoverFile
                }
            }
        }

        if (title.isBlank()) {
            error.postValue(R.string.error_empty_title)
            onFail()
            return
        }
        videoDraft.title = title
        videoDraft.location = locationViewModel.selected.value
        VideoTracker.reportUgcSubmitPost(
            videoDraft.id,
            if (videoDraft.location != null) videoDraft.location!!.id else "",
            videoDraft.title,
            "video"
        )

        // With a null id, the method returns without calling onSuccess or onFail.
        if (videoDraft.id == null) return

        // If there is no processed file, no draft is written and neither callback runs.
        videoDraft.processed?.file?.let {
            val permanentFile = AppContextHolder.getAppCtx().createPermanentVideoFile(it.name)
            it.renameTo(permanentFile)

            val draft = UgcVideoDraft(
                videoDraft.id!!,
                permanentFile.absolutePath,
                videoDraft.cover?.absolutePath,
                if (postCoverViewModel.cover.value?.isEdited == true) "" else null,
                null,
                email.value,
                null,
                videoDraft.location,
                videoDraft.title,
                promptId,
                null,
                docId = null
            )

            //Write the draft to the local storage
            UgcDraftManager.writeDraft(videoDraft.id!!, draft)
            // onSuccess runs only after the draft has been written under the draft id.
            onSuccess()
        }
    }

    fun saveVideoToExternalStorage() {
        val isSuccess = videoClip.file.saveToExternalStorage(
            AppContextHolder.getAppCtx(),
            videoClip.metadata,
            videoClip.file.name
        )
        // A failed save leaves videoSaved unchanged, so no event reaches observers.
        if (isSuccess) {
            videoSaved.postValue(true)
        }
    }


    fun updateVideoPost(videoPostContent: VideoPostContent) {
        // An exception from the request posts the same error as a non-zero response code.
        viewModelScope.launchWithErrorHandler(
            {
                error.postValue(R.string.error_post_edit)
            }
        ) {
            val retrofit = UgcVideoRetrofit()
            val res = retrofit.updateVideoSubmission(videoPostContent)
            if (res.code != 0) {
                error.postValue(R.string.error_post_edit)
            } else {
                updateSuccess.postValue(0)
            }

        }

    }
}

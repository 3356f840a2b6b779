/*
 * Runs the upload screen for one draft. initWithDraftId resets progress and state and loads the
 * draft by id. startUploading registers the shared uploadObserver with UgcUploadManager under that
 * id, then either returns, reports completion or starts the upload for the draft's content type.
 * The observer's callbacks feed progress, state and the draft's docId into LiveData, and onCleared
 * unregisters it. initWithDraftId has to run first, because startUploading relies on the draftId
 * and draft it sets.
 */
package com.renteto.feature.videocreator.uploading

import android.content.Context
import android.content.Intent

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.renteto.feature.videocreator.UgcContentType
import com.renteto.feature.videocreator.VideoCreator
import com.renteto.feature.videocreator.draft.UgcCommunityPostDraft
import com.renteto.feature.videocreator.draft.UgcDraft
import com.renteto.feature.videocreator.draft.UgcDraftManager
import com.renteto.feature.videocreator.draft.UgcShortPostDraft
import com.renteto.feature.videocreator.draft.UgcVideoDraft

import kotlinx.coroutines.MainScope

class UploadingViewModel : ViewModel() {

    enum class State {
        UPLOADING, COMPLETED, ERROR, GENERATED_DOC_ID
    }

    var draft: UgcDraft? = null
    val state = MutableLiveData<State>()
    val progress = MutableLiveData<Int>(0)
    var draftId = ""
    /**
     * Receives the draft's docId when onSuccessAndCompleted fires, or "" if no draft is loaded.
     */
    var generatedDocId = MutableLiveData<String>("")

    private val uploadObserver = object : UgcUploadManager.UploadObserver {
        override fun onStart() {
        }

        override fun onProgressUpdate(progress: Int) {
            // The qualifier is needed because the parameter named progress shadows the LiveData
            // field; postValue lets the callback arrive on any thread.
            this@UploadingViewModel.progress.postValue(progress)
        }

        override fun onSuccess() {
            state.postValue(State.COMPLETED)
        }

        override fun onSuccessAndCompleted() {
            state.postValue(State.GENERATED_DOC_ID)
            generatedDocId.postValue(draft?.docId ?: "")
        }

        override fun onFailure() {
            state.postValue(State.ERROR)
        }
    }

    fun initWithDraftId(draftId: String): Boolean {
        if (draftId.isEmpty()) {
            return false
        }
        // Unregisters from the previous id first (empty on the first call), so the view model
        // never listens to two drafts at once.
        UgcUploadManager.removeObserver(this.draftId, uploadObserver)
        this.draftId = draftId
        // setValue requires the main thread, unlike the postValue calls used elsewhere.
        progress.setValue(0)
        state.setValue(State.UPLOADING)
        val draft = UgcDraftManager.readDraft(draftId)
        if (draft != null) {
            this.draft = draft
            return true
        }
        // Progress and state are already reset even when the draft cannot be read; on false, draft
        // keeps its previous value.
        return false
    }

    override fun onCleared() {
        super.onCleared()
        UgcUploadManager.removeObserver(draftId, uploadObserver)
    }

    fun startUploading(context: Context) {
        state.postValue(State.UPLOADING)

        // The observer is registered before the early returns, so reopening the screen during an
        // upload still receives its progress.
        UgcUploadManager.addObserver(draftId, uploadObserver)
        UgcUploadManager.uploadingIdList.value?.let {
            if (it.contains(draftId)) {
                return
            }
        }
        // An already uploaded draft is reported as COMPLETED without uploading again; community
        // drafts also get showViewButton set.
        if (UgcUploadManager.successUploadedId.contains(draftId)) {
            if (draft is UgcCommunityPostDraft) {
                (draft as UgcCommunityPostDraft).showViewButton = true
            }
            state.postValue(State.COMPLETED)
            return
        }
        // A null draft or any other type starts nothing and stays in UPLOADING.
        if (draft?.type == UgcContentType.SHORT_POST) {
            UgcUploadManager.uploadShortPost(MainScope(), context, draft as UgcShortPostDraft)
        } else if (draft?.type == UgcContentType.VIDEO) {
            UgcUploadManager.uploadVideo(MainScope(), context, draft as UgcVideoDraft)
        } else if (draft?.type == UgcContentType.COMMUNITY) {
            UgcUploadManager.uploadCommunityPost(MainScope(), context, draft as UgcCommunityPostDraft)
        }
    }

    fun goToMePage(context: Context) {
        val deeplink = VideoCreator.videoCreator.getDeeplinkToVideoManagement(
            draft?.type?.type,
            null,
            draft?.type?.type
        )
        val intent = Intent(Intent.ACTION_VIEW, deeplink)
        context.startActivity(intent)
    }
}

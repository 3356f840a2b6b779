/*
 * Shows the upload status of one draft, read by its id, and lets the user retry the upload or
 * delete the draft. setData reads the draft, registers the upload callbacks and chooses a starting
 * state; the manager's callbacks then move the view between states. setState is the single place
 * that maps a state to the visible controls and the status text. The view ids are bound in
 * onFinishInflate, so setData and setState must not run before inflation finishes.
 */
package com.renteto.feature.videocreator.videomanagement.list

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer

import com.renteto.android.compo.viewgroup.framelayout.snackbar.SnackbarHelper
import com.renteto.api.doc.DeleteVideoApi
import com.renteto.feature.videocreator.R
import com.renteto.feature.videocreator.VideoCreator
import com.renteto.feature.videocreator.UgcContentType
import com.renteto.feature.videocreator.draft.UgcDraft
import com.renteto.feature.videocreator.draft.UgcDraftManager
import com.renteto.feature.videocreator.draft.UgcShortPostDraft
import com.renteto.feature.videocreator.draft.UgcVideoDraft
import com.renteto.feature.videocreator.draft.UgcCommunityPostDraft
import com.renteto.feature.videocreator.uploading.UgcUploadManager
import com.renteto.feature.videocreator.utils.DialogUtils

import kotlinx.coroutines.MainScope

class UgcUploadingStatusView: ConstraintLayout {

    /**
     * COMPLETED hides the whole view, while every other state keeps it visible with a different
     * set of controls.
     */
    enum class State {
        UPLOADING, PROCESSING, COMPLETED, ERROR, DUPLICATE
    }

    private lateinit var retryBtn: TextView
    private lateinit var deleteBtn: TextView
    private lateinit var statusText: TextView
    private lateinit var progressBar: ProgressBar
    private lateinit var btnArea: ViewGroup
    private lateinit var deleteProcessingBtn: ImageView

    constructor(context: Context): super(context)
    constructor(context: Context, attributeSet: AttributeSet): super(context, attributeSet)

    /**
     * This stays null until setData runs, or when readDraft returns nothing. The click handlers
     * read this field when they run, not when they are set.
     */
    private var draft: UgcDraft? = null

    // mpState value of a draft detected as a duplicate
    private val MP_STATE_DUPLICATE = 9

    /**
     * These callbacks are registered under the draft id. A finished upload moves the view to
     * PROCESSING, and a failure moves it to ERROR, which shows the retry and delete buttons.
     */
    private val uploadObserver = object : UgcUploadManager.UploadObserver {
        override fun onStart() {

        }

        // The second argument animates the bar toward the new value instead of jumping to it.
        override fun onProgressUpdate(newProgress: Int) {
            progressBar.setProgress(newProgress, true)
        }

        override fun onSuccess() {
            setState(State.PROCESSING)
        }

        override fun onFailure() {
            setState(State.ERROR)
        }

        // Only community drafts refresh a tab here; the other types get no refresh from this
        // callback.
        override fun onSuccessAndCompleted() {
            if (draft?.type == UgcContentType.COMMUNITY) {
                VideoCreator.videoCreator.refreshCommunityTabInMePage(true)
            }
        }
    }

    /**
     * A single instance is kept so that each observe call registers the same observer object.
     */
    private val retryStyleObserver = Observer<MutableList<String>> { updateRetryButtonStyle(it) }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The observer is removed before it is added, so attaching after setData has already
        // registered it does not depend on the manager ignoring a second add.
        draft?.draftIdString?.let {
            UgcUploadManager.removeObserver(it, uploadObserver)
            UgcUploadManager.addObserver(it, uploadObserver)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Detaching stops the callbacks while the view is off screen, and attaching again restores
        // them.
        draft?.draftIdString?.let { UgcUploadManager.removeObserver(it, uploadObserver) }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // These lateinit fields are first set here; calling setData or setState earlier throws
        // UninitializedPropertyAccessException.
        retryBtn = findViewById(R.id.retry_btn)
        deleteBtn = findViewById(R.id.delete_btn)
        statusText = findViewById(R.id.status_text)
        progressBar = findViewById(R.id.uploading_progress)
        btnArea = findViewById(R.id.btn_area)
        deleteProcessingBtn = findViewById(R.id.delete_processing_btn)

        // The empty listener makes the view clickable, so it consumes taps instead of passing them
        // to the views behind it.
        setOnClickListener {
        }
    }

    fun setData(draftId: String) {
        // The previous draft's id is unregistered first, so reusing this view for another draft
        // stops the old draft's updates.
        draft?.draftIdString?.let { UgcUploadManager.removeObserver(it, uploadObserver) }
        // If the draft cannot be read, the draft value is cleared and no observer is added.
        draft = UgcDraftManager.readDraft(draftId)
        draft?.let {
            UgcUploadManager.addObserver(draftId, uploadObserver)
        }

        // The checks run in order, so a duplicate wins over an active upload. For example, a draft
        // with mpState 9 that is also in the uploading list shows DUPLICATE. If the draft is null
        // and the id is neither uploading nor uploaded, the result is ERROR.
        val list = UgcUploadManager.uploadingIdList.value
        val state = when {
            draft?.mpState == MP_STATE_DUPLICATE -> State.DUPLICATE
            list?.contains(draftId) == true -> State.UPLOADING
            UgcDraftManager.isDraftUploaded(draftId) -> State.PROCESSING
            else -> State.ERROR
        }
        setState(state)
        // The bar restarts at 0, and later progress callbacks fill it.
        progressBar.progress = 0

        retryBtn.setOnClickListener {
            startUploadOnClick()
        }

        // The flag is deletePost. The delete button in the error area removes only the local
        // draft. The processing button also deletes the server post, except for a duplicate.
        val deleteRequest: (Boolean) -> Unit = { showDeleteDialog(draftId, it) }
        deleteBtn.setOnClickListener {
            deleteRequest.invoke(false)
        }
        deleteProcessingBtn.setOnClickListener {
            deleteRequest.invoke(draft?.mpState != MP_STATE_DUPLICATE)
        }

        // The list is observed only when the context is a FragmentActivity; otherwise the retry
        // button keeps its current style. The same observer instance is registered with the
        // activity as owner on every call to setData.
        if (context is FragmentActivity) {
            // The activity is the lifecycle owner, so the style updates stop when the activity is
            // destroyed.
            UgcUploadManager.uploadingIdList.observe(context as FragmentActivity, retryStyleObserver)
        }
    }

    fun setState(state: State) {
        // For example, ERROR leaves only the button area visible, UPLOADING shows only the
        // progress bar, and PROCESSING or DUPLICATE shows only the processing delete icon.
        visibility = if (state == State.COMPLETED) View.GONE else View.VISIBLE
        deleteProcessingBtn.visibility =
            if (state == State.PROCESSING || state == State.DUPLICATE) View.VISIBLE else View.GONE
        btnArea.visibility = if (state == State.ERROR) View.VISIBLE else View.GONE
        progressBar.visibility = if (state == State.UPLOADING) View.VISIBLE else View.GONE

        // Active states share one background and waiting states share another, which matches the
        // text colour pairs below.
        statusText.setBackgroundResource(
            when(state){
                State.PROCESSING, State.UPLOADING -> R.color.bg_ugc_creator_draft_task
                State.DUPLICATE, State.ERROR -> R.color.bg_ugc_creator_draft_task_uploading
                else -> 0
            }
        )
        statusText.setText(
            when(state) {
                State.PROCESSING -> R.string.processing
                State.DUPLICATE -> R.string.waiting_duplicate
                State.ERROR -> R.string.waiting_for_upload
                State.UPLOADING -> R.string.uploading
                else -> 0
            }
        )
        statusText.setTextColor(
            when(state) {
                State.PROCESSING, State.UPLOADING -> {
                    context.getColor(R.color.ugc_creator_textPrimary)
                }
                State.DUPLICATE, State.ERROR -> context.getColor(R.color.ugc_creator_textSecondary)
                else -> 0
            }
        )
    }

    /**
     * An empty list gives the default retry look. Any active upload gives a muted look, which
     * matches startUploadOnClick refusing to retry in that case.
     */
    private fun updateRetryButtonStyle(list: MutableList<String>) {
        if (list.isEmpty()) {
            retryBtn.backgroundTintList = null
            retryBtn.setTextColor(context.getColor(R.color.ugc_creator_icons))
        } else {
            retryBtn.backgroundTintList = ColorStateList.valueOf(context.getColor(R.color.ugc_creator_background))
            retryBtn.setTextColor(context.getColor(R.color.ugc_creator_background_dark))
        }
    }

    private fun startUploadOnClick() {
        // Only one upload runs at a time. If any id is uploading, a snackbar is shown and the
        // state is left unchanged.
        if (UgcUploadManager.uploadingIdList.value?.isNotEmpty() == true) {
            SnackbarHelper.show(R.string.waiting_uploading)
            return
        }

        // upload to server
        setState(State.UPLOADING)

        // Each branch casts to the subclass matching the content type. A null draft or an unknown
        // type returns the view to the error state.
        when (draft?.type) {
            // Each call creates a new MainScope, and this view never cancels it.
            UgcContentType.SHORT_POST -> UgcUploadManager.uploadShortPost(
                MainScope(),
                context,
                draft as UgcShortPostDraft
            )
            UgcContentType.VIDEO -> UgcUploadManager.uploadVideo(
                MainScope(),
                context,
                draft as UgcVideoDraft
            )
            UgcContentType.COMMUNITY -> UgcUploadManager.uploadCommunityPost(
                MainScope(),
                context,
                draft as UgcCommunityPostDraft
            )
            else -> setState(State.ERROR)
        }
    }

    /**
     * Post-like types get the post wording and everything else gets the video wording. Only the
     * confirm button deletes, because the cancel action is null.
     */
    private fun showDeleteDialog(draftId: String, deletePost: Boolean) {
        val title = when(draft?.type) {
            UgcContentType.SHORT_POST, UgcContentType.COMMUNITY -> context.getString(R.string.sure_you_want_to_delete_this_post)
            else -> context.getString(R.string.sure_you_want_to_delete_this_video)
        }

        DialogUtils.showTwoBtnDialogNew(context, 0,
            title,
            context.getString(R.string.cannot_be_restored),
            context.getString(R.string.delete),
            context.getString(R.string.cancel),
            R.color.text_red, {
                deleteDraftAndRefreshTabs(draftId, deletePost)
            }, null)
    }

    private fun deleteDraftAndRefreshTabs(draftId: String, deletePost: Boolean) {
        // The local draft is deleted first. The draft field still holds the object read earlier,
        // so postId and type can still be used below.
        UgcDraftManager.deleteDraft(draftId)
        if (deletePost) {
            val api = DeleteVideoApi { }
            // A missing post id skips the request.
            val postId = draft?.postId
            if (postId != null) api.setParams(postId.toString()).dispatch()
        }
        // The Me page tab that matches the draft's type is refreshed, and an unknown or null type
        // refreshes nothing.
        when (draft?.type) {
            UgcContentType.SHORT_POST -> {
                VideoCreator.videoCreator.refreshPostTabInMePage()
            }
            UgcContentType.VIDEO -> {
                VideoCreator.videoCreator.refreshVideoTabInMePage()
            }
            UgcContentType.COMMUNITY -> {
                VideoCreator.videoCreator.refreshCommunityTabInMePage()
            }
            else -> {}
        }
    }
}

/*
 * A half-screen composer for a comment or a reply: it holds the text and at most one attachment,
 * which is either a GIF URI with its source or a local image path. The draft is stored in
 * GlobalDataCache when the screen is abandoned and restored in onCreate, keyed by replyId when
 * replying and by docId otherwise. Sending goes through prepareSendComment into AddCommentUtils,
 * whose listener returns the new comment to the caller and finishes. The full-screen editor gets
 * the draft through activityResultLauncher and sends its edits back to be applied here. onCreate
 * must set binding, editComment and addCommentParams before any other member reads them.
 */
package com.renteto.feature.comment.add

import flags.AdFeatureFlag
import app.analytics3.ProtoEventSender
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import clientlog.comment.CommentInputImgClickOuterClass
import clientlog.comment.CommentInputImgSubmitOuterClass
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.google.gson.reflect.TypeToken
import com.renteto.ParticleApplication
import com.renteto.android.compo.view.textview.NBUIFontEditText
import com.renteto.android.compo.viewgroup.framelayout.snackbar.SnackbarHelper
import com.renteto.api.comment.AddCommentApi
import com.renteto.data.GlobalDataCache
import com.renteto.data.News
import com.renteto.data.video.ImageInfo
import com.renteto.feature.comment.trackevent.CommentTrackHelper
import com.renteto.feature.community.post.postdialog.PostDialogTrigger
import com.renteto.feature.images.SimpleImagePreviewActivity
import com.renteto.feature.res.R
import com.renteto.feature.video.VideoUtils
import com.renteto.feature.videocreator.UgcContentType
import com.renteto.feature.videocreator.VideoCreator
import com.renteto.feature.videocreator.VideoCreatorUtils
import com.renteto.feature.videocreator.image.gif.GifSelectActivity
import com.renteto.feature.videocreator.image.select.ImageSelectActivity
import com.renteto.feature.videocreator.post.api.UGCPostRetrofit
import config.RemoteConfig
import app.coroutine.launchWithErrorHandler
import app.ui.binding.CommentInputBinding
import events.CommentCountEvent
import keyboard.KeyboardUtils2
import events.EventLogger
import popup.PopupPosition
import app.work3.MainThreadHandler
import app.ui.dialog.QueuedTipPopup
import ads.events.EventReporterBase
import app.util.GsonHolder
import app.util.SpUtils
import java.io.File
import java.util.UUID

class AddCommentActivity : AddCommentBaseActivity() {

    companion object {
        const val REQUEST_ADD_COMMENT = 0x83
        /**
         * Passed as the input mode for sends from this screen. Sends made from the full-screen
         * editor use AddCommentFullScreenActivity.INPUT_MODE instead.
         */
        const val INPUT_MODE = "half"
    }

    /**
     * Always changed together with gifSource through setCommentGifUri. Attaching a still image
     * sets both to null.
     */
    private var commentGifUri: Uri? = null
    private var gifSource: String? = null
    /**
     * True when either kind of attachment is present. The success callback reads it after finish()
     * to tag the tracking events.
     */
    private val isWithImage: Boolean
        get() = !TextUtils.isEmpty(commentImagePath) || null != commentGifUri

    /**
     * A local file path for a still image. Setting a GIF clears it and setting a still image
     * clears the GIF, so at most one attachment is ever held.
     */
    private var commentImagePath: String? = null

    private lateinit var binding: CommentInputBinding
    private var activityResultLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * An alias of binding.commentEdit, assigned in onCreate. Any access before that throws because
     * the property is lateinit.
     */
    lateinit var editComment: NBUIFontEditText
    /**
     * A new random UUID is made for each creation of the activity and passed with every send from
     * that instance.
     */
    private var cmtSessionId: String? = null

    /**
     * Lazy, so the client is built only the first time a repost runs.
     */
    val shortPostRetrofit by lazy {
        UGCPostRetrofit()
    }

    // Keeps the unsent input so it can be restored the next time the page opens
    private fun onEditCommentAbandon() {
        // The key is replyId when replying and docId otherwise, the same key onCreate reads. The
        // GIF URI is stored as "" when there is none. The still-image path is not stored, so a
        // still image does not survive in the draft.
        if (editComment.text == null) {
            return
        }
        val content = editComment.text.toString()
        GlobalDataCache.getInstance().setRecentInputRecord(
            if (TextUtils.isEmpty(addCommentParams.replyId)) addCommentParams.docId else addCommentParams.replyId,
            content,
            commentGifUri?.toString() ?: ""
        )
        // Sets RESULT_OK with an empty "add_comment_content" extra, so the caller gets an OK
        // result even when nothing was sent.
        val intent = Intent()
        intent.putExtra("add_comment_content", "")
        setResult(Activity.RESULT_OK, intent)
    }

    /**
     * Logs the image-submit event when a still image is attached, starts the optional repost, and
     * then hands the actual send to AddCommentUtils.
     */
    private fun prepareSendComment(inputMode: String, shouldRepost: Boolean) {
        if (!TextUtils.isEmpty(commentImagePath)) {
            ProtoEventSender.sendProtoEvent(
                CommentCountEvent.COMMENT_INPUT_IMG_SUBMIT,
                CommentInputImgSubmitOuterClass.CommentInputImgSubmit.newBuilder()
                    .setDocid(addCommentParams.docId).build()
            )
        }

        // The repost runs apart from the comment send and is not awaited.
        // checkNeedRegisterAsNewCreator decides when the block runs. The post body is the current
        // edit text and mediaId falls back to "". Errors go to launchWithErrorHandler.
        if (shouldRepost) {
            VideoCreatorUtils.checkNeedRegisterAsNewCreator(lifecycleScope, "comment_page") {
                lifecycleScope.launchWithErrorHandler(null) {
                    val mediaId = VideoCreator.videoCreator.getMediaInfo()?.mediaId ?: ""
                    shortPostRetrofit.createPost(
                        VideoUtils.genVideoDraftId(),
                        "",
                        editComment.text.toString(),
                        mediaId,
                        "",
                        UgcContentType.SHORT_POST.type,
                        repostInternalDocid = addCommentParams.docId
                    )
                }
            }
        }

        AddCommentUtils.prepareSendComment(
            this@AddCommentActivity,
            addCommentParams,
            editComment.text.toString(),
            commentGifUri,
            gifSource,
            commentImagePath,
            cmtSessionId,
            inputMode,
            object : AddCommentUtils.OnSendCommentListener {
                // Disabled while the request is in flight so a second tap cannot start a duplicate
                // send.
                override fun onPreSendComment() {
                    binding.bottomBar.setSendBtnEnabled(false)
                }

                // The button is re-enabled on every outcome. Only a successful call with errorCode
                // 0 returns a result and closes the screen; otherwise the draft stays in place.
                override fun onPostSendComment(api: AddCommentApi, params: AddCommentParams) {
                    binding.bottomBar.setSendBtnEnabled(true)
                    if (api.isSuccessful && api.getAPIResult().errorCode == 0) {
                        val intent = Intent()
                        val comment = api.comment
                        intent.putExtra("comment", comment)
                        intent.putExtra("replyId", params.replyId)
                        setResult(Activity.RESULT_OK, intent)
                        overridePendingTransition(0, R.anim.comment_edit_close)
                        // finish() only schedules the close, so the cleanup, tracking and dialog
                        // code below still runs in this callback.
                        this@AddCommentActivity.finish()

                        // Drops the stored draft once a send succeeds. An empty replyId means a
                        // top-level comment, which gets two comment events; anything else is
                        // reported as a reply.
                        GlobalDataCache.getInstance().cleanRecentInputRecord()
                        if (TextUtils.isEmpty(params.replyId)) {
                            CommentTrackHelper.reportCommentFinish(comment, params.actionType, params.trackerCommonParams, inputMode, isWithImage)
                            CommentTrackHelper.reportPostCommentSuccess(comment, params.trackerCommonParams, isWithImage)
                        } else {
                            CommentTrackHelper.reportReplyFinish(comment, params.replyFirstId, params.replySecondId, params.actionType, params.trackerCommonParams, inputMode, isWithImage)
                        }

                        // Skipped when params.machineCheckRejected is set. The content type falls
                        // back to NEWS when newsData or its type is null.
                        if (!params.machineCheckRejected) {
                            PostDialogTrigger.launchIfNeeded(
                                params.newsData?.getCType() ?: News.ContentType.NEWS.toString(),
                                params.docId, comment.id, null, editComment.text.toString(), commentImagePath
                            )
                        }
                    }
                }

                // The upload failed, so the button is re-enabled and the draft stays for a retry.
                override fun onPostImageError() {
                    binding.bottomBar.setSendBtnEnabled(true)
                    SnackbarHelper.show(com.renteto.feature.videocreator.R.string.error_short_post)
                }
            }
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK, including a cancel, is ignored for every request code.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            12345 -> {
                ParticleApplication.instance.activityResultReceived = true
                // Sends at once in half mode, taking the repost flag from the result and
                // defaulting to false when data is null.
                prepareSendComment(INPUT_MODE, data?.getBooleanExtra("comment_repost", false) ?: false)
            }
            101 -> {
                if (data != null) {
                    // check if back from image select activity
                    val imageList: List<ImageInfo>? = GsonHolder.fromJsonType(
                        data.getStringExtra("image_select_list"),
                        object : TypeToken<List<ImageInfo>>() {}.type
                    )
                    if (!imageList.isNullOrEmpty()) {
                        // Only the first selected image is used. The ".gif" check is
                        // case-sensitive, so "a.gif" goes to the GIF view with source "local",
                        // while "a.GIF" or "a.jpg" goes to the still-image view.
                        val imagePath = imageList[0].path
                        if (imagePath.endsWith(".gif")) {
                            setupGifImageView(Uri.parse(imagePath), "local")
                        } else {
                            setupNormalImageView(imagePath)
                        }
                    }
                }
            }
            119 -> {
                if (data != null) {
                    val gifUri = Uri.parse(data.getStringExtra("gif_select"))
                    // A GIF from this result is tagged with source "third_party".
                    setupGifImageView(gifUri, "third_party")
                }
            }
        }
    }

    override fun onBackPressed() {
        // The background is made transparent and the keyboard hidden before closing. The draft is
        // saved before super.onBackPressed() finishes the activity.
        binding.rootLayout.setBackgroundColor(getColor(R.color.background_transparent))
        KeyboardUtils2.hide(editComment)
        onEditCommentAbandon()
        super.onBackPressed()
        overridePendingTransition(0, R.anim.comment_edit_close)
    }

    /**
     * Routes to onBackPressed, so cancelling saves the draft exactly as the back key does.
     */
    @Suppress("UNUSED_PARAMETER")
    fun onCancel(view: View?) {
        onBackPressed()
    }

    @SuppressLint("InvalidFragmentVersionForActivityResult")
    public override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate, so it is already set while the base class creates
        // itself.
        pageName = "uiAddComment"

        val window = window
        // The window flags and status-bar colour are applied before super.onCreate and the content
        // view.
        window.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = ContextCompat.getColor(this@AddCommentActivity, R.color.discover_bottom_nav_bg)
        }

        super.onCreate(savedInstanceState)

        binding = CommentInputBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // Pads shadowLayout's bottom by the larger of the keyboard and system-bar insets. With an
        // 800px keyboard and a 48px nav bar the padding is 800; with the keyboard hidden it is 48.
        // The insets are returned unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
            val systemBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val bottomInset = maxOf(imeInsets.bottom, systemBarInsets.bottom)
            with(binding.shadowLayout) {
                setPadding(paddingLeft, paddingTop, paddingRight, bottomInset)
            }
            insets
        }

        binding.commentEdit.visibility = View.VISIBLE
        editComment = binding.commentEdit
        // GIFs inserted from the keyboard go through the same attachment path, with a null source.
        binding.commentEdit.onGifSelectedListener = { gifUri ->
            setupGifImageView(gifUri)
        }
        cmtSessionId = UUID.randomUUID().toString()

        // Applies the full-screen editor's result. The text is replaced and the cursor moved to
        // its end. An image path takes priority over a GIF. If "send_comment" is set, the send
        // starts right away in full-screen input mode.
        activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val resultData = result.data
            if (resultData != null && result.resultCode == Activity.RESULT_OK) {
                val commentContent = resultData.getStringExtra("comment_content")
                if (commentContent != null) {
                    editComment.setText(commentContent)
                    editComment.setSelection(commentContent.length)
                }
                val imageFilePath = resultData.getStringExtra("image_file_path")
                if (!TextUtils.isEmpty(imageFilePath)) {
                    setupNormalImageView(imageFilePath)
                } else {
                    val gif = resultData.getStringExtra("comment_gif")
                    val source = resultData.getStringExtra("comment_gif_source")
                    if (gif != null) {
                        setupGifImageView(Uri.parse(gif), source)
                    }
                }
                val sendComment = resultData.getBooleanExtra("send_comment", false)
                val repost = resultData.getBooleanExtra("comment_repost", false)
                if (sendComment) {
                    prepareSendComment(AddCommentFullScreenActivity.INPUT_MODE, repost)
                }
            }
        }

        addCommentParams = AddCommentParams()
        addCommentParams.initParams(intent)
        // A custom hint from the intent wins. Otherwise the reply hint is used when replyId is
        // set, and the comment hint when it is not.
        editComment.hint = if (TextUtils.isEmpty(addCommentParams.hint)) {
            getString(if (TextUtils.isEmpty(addCommentParams.replyId)) R.string.add_comment_hint else R.string.reply_hint)
        } else {
            addCommentParams.hint
        }

        // Reads the draft under the same key onEditCommentAbandon wrote. imagePath is the stored
        // GIF URI string. A stored "" parses to an empty URI, which setupGifImageView treats as no
        // attachment and so hides the media frame.
        val savedContent = GlobalDataCache.getInstance().getRecordInputContent(if (TextUtils.isEmpty(addCommentParams.replyId)) addCommentParams.docId else addCommentParams.replyId)
        val imagePath = GlobalDataCache.getInstance().getRecordInputImage(if (TextUtils.isEmpty(addCommentParams.replyId)) addCommentParams.docId else addCommentParams.replyId)
        setupGifImageView(if (null != imagePath) Uri.parse(imagePath) else null)

        binding.bottomBar.setRepostEnabled(addCommentParams)

        // A preContent passed in the intent takes priority over the restored draft text.
        binding.bottomBar.initCommentContent(
            editComment,
            if (TextUtils.isEmpty(addCommentParams.preContent)) savedContent else addCommentParams.preContent
        )

        binding.bottomBar.setSendBtnClickListener {
            prepareSendComment(INPUT_MODE, binding.bottomBar.shouldRepost())
        }
        binding.bottomBar.showImageSelectBtn(this@AddCommentActivity) {
            // The image-click event is logged before the picker opens.
            ProtoEventSender.sendProtoEvent(
                CommentCountEvent.COMMENT_INPUT_IMG_CLICK,
                CommentInputImgClickOuterClass.CommentInputImgClick.newBuilder()
                    .setDocid(addCommentParams.docId).build()
            )

            ImageSelectActivity.start(this@AddCommentActivity, 1, null, true)
        }

        val tenorGifFlag = AdFeatureFlag.COMMENT_SHOW_TENOR_GIF
        // The GIF picker button appears only when the remote flag is enabled, falling back to the
        // flag's default value.
        if (RemoteConfig.instance.isEnabled(tenorGifFlag.key, tenorGifFlag.defaultValue)) {
            binding.bottomBar.showGifSelectBtn {
                GifSelectActivity.start(this@AddCommentActivity)
            }
        }
        binding.bottomBar.showEmojiBar(this@AddCommentActivity, addCommentParams.docId, object : AddCommentBottomBar.OnEmojiAddListener {
            override fun onEmojiAdded(emoji: String, cursorIndex: Int) {
                // The emoji is always appended to the end of the text whatever the cursor
                // position, and the cursor then moves to the end.
                val newContent = binding.commentEdit.text.toString() + emoji
                binding.commentEdit.setText(newContent)
                binding.commentEdit.setSelection(newContent.length)
            }
        }, true)

        setupCommunityGuidelineTips()

        val emojiBtn = binding.emojiFrame
        emojiBtn.setOnClickListener {
            // Opens the full screen editor with the current draft
            val editorIntent = Intent(this@AddCommentActivity, AddCommentFullScreenActivity::class.java)
            if (editComment.text != null) {
                editorIntent.putExtra("comment_content", editComment.text.toString())
            }
            // Forwards the current attachment. The GIF source is sent only when it is non-empty,
            // and a still-image path only when one is set.
            val gifUri = commentGifUri
            if (gifUri != null) {
                editorIntent.putExtra("comment_gif", gifUri.toString())
                if (!TextUtils.isEmpty(gifSource)) {
                    editorIntent.putExtra("comment_gif_source", gifSource)
                }
            }
            if (!TextUtils.isEmpty(commentImagePath)) {
                editorIntent.putExtra("image_file_path", commentImagePath)
            }
            // All of this activity's launch extras are copied in as well, so the full-screen
            // editor sees the same comment parameters.
            editorIntent.putExtras(intent.extras!!)
            activityResultLauncher!!.launch(editorIntent, null)
        }
        // The zoom tip appears at most once. After a 1000 ms delay it shows for 3000 ms above
        // emojiBtn, and then the flag is stored so it is not shown again.
        val hasUserShownCommentZoomInTips = SpUtils.getInstanceWithAppContext("").getBoolean("has_shown_add_comment_zoom_in_tips", false)
        if (!hasUserShownCommentZoomInTips) {
            MainThreadHandler.postDelayed(1000L) {
                QueuedTipPopup.showInternal(
                    this@AddCommentActivity,
                    emojiBtn,
                    3000L,
                    getString(R.string.tip_content_enlarge),
                    PopupPosition.Top,
                    null,
                    null
                )
                SpUtils.getInstanceWithAppContext("").putBoolean("has_shown_add_comment_zoom_in_tips", true)
            }
        }

        // Dismissing the keyboard saves the draft and closes the screen, the same way the back key
        // does.
        editComment.setOnKeyBoardHideListener { _, _ ->
            onEditCommentAbandon()
            finish()
        }

        EventReporterBase.reportOfflineEvent("PageAddComment")

        runOnUiThread { editComment.requestFocus() }
        EventLogger.logMessage("Start Add Comment : " + addCommentParams.docId)
    }

    override fun onDestroy() {
        // Releases the keyboard handling bound to this window and shadowLayout before the activity
        // is torn down.
        KeyboardUtils2.release(window, binding.shadowLayout)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        // Fades the root from transparent to white over 500 ms. ArgbEvaluator blends each colour
        // channel rather than the raw int. This runs on every resume, including the return from
        // the full-screen editor.
        ObjectAnimator.ofInt(binding.rootLayout, "backgroundColor", getColor(R.color.background_transparent), getColor(R.color.background_white)).apply {
            duration = 500
            setEvaluator(ArgbEvaluator())
            start()
        }
    }

    /**
     * Keeps the URI and its source in step. Omitting source resets it to null.
     */
    private fun setCommentGifUri(gifUri: Uri?, source: String? = null) {
        commentGifUri = gifUri
        gifSource = source
    }

    /**
     * Clears any still image first. A null or empty URI hides the media frame.
     */
    private fun setupGifImageView(gifUri: Uri?, source: String? = null) {
        setCommentGifUri(gifUri, source)
        commentImagePath = null
        if (null == gifUri || gifUri.toString().isEmpty()) {
            binding.mediaFrame.visibility = View.GONE
        } else {
            binding.mediaFrame.visibility = View.VISIBLE

            if (gifUri.scheme == null) {
                Glide.with(binding.mediaImage.context)
                    .asGif()
                    .load(gifUri.path)
                    .apply(RequestOptions().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL))
                    .into(binding.mediaImage)
            } else {
                Glide.with(binding.mediaImage.context)
                    .asGif()
                    .load(gifUri)
                    .apply(RequestOptions().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL))
                    .into(binding.mediaImage)
            }

            editComment.requestFocus()
            // Tapping binding.sendButton drops the GIF and hides the frame; the send action itself
            // is on bottomBar.
            binding.sendButton.setOnClickListener {
                setCommentGifUri(null)
                binding.mediaFrame.visibility = View.GONE
            }
            // The preview gets the GIF as "image_url", while a still image is passed as
            // "image_file_path".
            binding.mediaImage.setOnClickListener {
                val i = Intent(this@AddCommentActivity, SimpleImagePreviewActivity::class.java)
                i.putExtra("image_url", gifUri.toString())
                startActivity(i)
            }
        }
    }

    private fun setupNormalImageView(imagePath: String?) {
        commentImagePath = imagePath
        setCommentGifUri(null)
        // When TextUtils.isEmpty returns false, imagePath is non-null in the else branch where it
        // is unwrapped.
        if (TextUtils.isEmpty(imagePath)) {
            binding.mediaFrame.visibility = View.GONE
        } else {
            binding.mediaFrame.visibility = View.VISIBLE
            Glide.with(binding.mediaImage.context)
                .load(File(imagePath!!))
                .apply(RequestOptions().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL))
                .into(binding.mediaImage)
            editComment.requestFocus()
            // Removes only the path and hides the frame; the GIF fields were already cleared
            // above.
            binding.sendButton.setOnClickListener {
                commentImagePath = null
                binding.mediaFrame.visibility = View.GONE
            }
            binding.mediaImage.setOnClickListener {
                val i = Intent(this@AddCommentActivity, SimpleImagePreviewActivity::class.java)
                i.putExtra("image_file_path", imagePath)
                startActivity(i)
            }
        }
    }
}

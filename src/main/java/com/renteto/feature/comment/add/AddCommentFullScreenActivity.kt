/*
 * Runs a full-screen comment editor that lets the user attach one image or GIF, add emoji and
 * suggested hashtags, and either hand the draft back to the caller or post it. onCreate reads the
 * starting text and attachment from the launch intent, wires the bottom bar and loads the
 * document's hashtags in the background. The picker results arriving in onActivityResult replace
 * the attachment through setupGifImageView or setupNormalImageView. A result with request code
 * 12345 triggers prepareSendComment, which can also create a repost and reports the outcome before
 * finishing. Leaving with back saves the draft in GlobalDataCache under the reply id, or under the
 * document id when there is none.
 */
package com.renteto.feature.comment.add

import media.MediaUrlChecker
import app.work3.DisplayUtils
import dispatchers.AppDispatchers
import keyboard.KeyboardUtils2
import flags.AdFeatureFlag
import config.RemoteConfig
import app.analytics3.ProtoEventSender
import events.CommentCountEvent
import app.util.GsonHolder
import app.coroutine.CoroutineLauncher

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import clientlog.comment.CommentInputImgClickOuterClass
import clientlog.comment.CommentInputImgSubmitOuterClass

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.google.gson.reflect.TypeToken
import com.renteto.ParticleApplication
import com.renteto.R
import com.renteto.android.compo.viewgroup.framelayout.snackbar.SnackbarHelper
import com.renteto.api.NBService
import com.renteto.api.comment.AddCommentApi
import com.renteto.data.GlobalDataCache
import com.renteto.data.News
import com.renteto.data.video.ImageInfo
import com.renteto.feature.comment.trackevent.CommentTrackHelper
import com.renteto.feature.community.post.postdialog.PostDialogTrigger
import com.renteto.feature.images.SimpleImagePreviewActivity
import com.renteto.feature.video.VideoUtils
import com.renteto.feature.videocreator.R as VideoCreatorR
import com.renteto.feature.videocreator.VideoCreator
import com.renteto.feature.videocreator.VideoCreatorUtils
import com.renteto.feature.videocreator.UgcContentType
import com.renteto.feature.videocreator.image.gif.GifSelectActivity
import com.renteto.feature.videocreator.image.select.ImageSelectActivity
import com.renteto.feature.videocreator.post.api.UGCPostRetrofit

import kotlinx.coroutines.withContext

import java.util.UUID

/**
 * Hosts the editor and returns results to its caller through setResult; addCommentParams is
 * inherited and filled from the launch intent in onCreate.
 */
class AddCommentFullScreenActivity : AddCommentBaseActivity(), View.OnClickListener {
    private lateinit var inputCommentEt: EditText
    private lateinit var defaultHashtagListView: HorizontalScrollView
    private lateinit var commentImageGroup: ViewGroup
    private lateinit var commentImageView: ImageView
    private lateinit var commentImageDeleteBtn: ImageButton
    private lateinit var bottomBar: AddCommentBottomBar
    /**
     * Path of a still image attachment; the setup methods keep at most one of this and
     * commentGifUri set.
     */
    private var commentImagePath: String? = null
    /**
     * GIF attachment, either a local path without a scheme or a full URI; null means no GIF is
     * attached.
     */
    private var commentGifUri: Uri? = null
    /**
     * Origin tag of the current GIF, such as "local" or "third_party", passed along as
     * comment_gif_source.
     */
    private var gifSource: String? = null
    /**
     * Created lazily, only the first time a repost is requested in prepareSendComment.
     */
    private val shortPostRetrofit: UGCPostRetrofit by lazy {
        UGCPostRetrofit()
    }

    /**
     * New random UUID for each creation of the activity, handed to AddCommentUtils so the send
     * belongs to one editing session.
     */
    private var cmtSessionId: String? = null

    /**
     * Builds the UI, restores text and attachment from the intent, and sets the two ways of
     * leaving: the cancel or send layout and the bottom bar's send button.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Clears translucent status and enables system bar background drawing, which Android needs
        // before statusBarColor takes effect.
        window.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = ContextCompat.getColor(this@AddCommentFullScreenActivity, R.color.primary_bg)
        }

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_comment_full_screen)
        addCommentParams = AddCommentParams()
        addCommentParams.initParams(intent)

        defaultHashtagListView = findViewById(R.id.default_hashtags_list)
        inputCommentEt = findViewById(R.id.add_comment_et)
        (inputCommentEt as HashtagGifSupportEditText).apply {
            onGifSelectedListener = { uri -> setupGifImageView(uri) }
            initialize(::removeDefaultHashTagIfNeeded)
        }
        initDefaultHashtagList(this)
        bottomBar = findViewById(R.id.comment_bottom_bar)
        bottomBar.setRepostEnabled(addCommentParams)
        commentImageGroup = findViewById(R.id.comment_gif_group)
        commentImageView = findViewById(R.id.comment_gif_image)
        commentImageDeleteBtn = findViewById(R.id.comment_gif_delete)
        // Generated before any send can start, so every send from this screen shares the same id.
        cmtSessionId = UUID.randomUUID().toString()

        intent?.let { intent ->
            bottomBar.initCommentContent(inputCommentEt, intent.getStringExtra("comment_content"), true)

            // Image select
            bottomBar.showImageSelectBtn(
                this
            ) {
                // Logs the tap with the document id before opening the picker, whose result is
                // handled in onActivityResult.
                ProtoEventSender.sendProtoEvent(
                    CommentCountEvent.COMMENT_INPUT_IMG_CLICK,
                    CommentInputImgClickOuterClass.CommentInputImgClick.newBuilder().setDocid(addCommentParams.docId).build()
                )
                ImageSelectActivity.start(this, 1, null, true)
            }

            // Gif select
            val tenorGifFlag = AdFeatureFlag.COMMENT_SHOW_TENOR_GIF
            // The GIF button appears only when the remote flag, or its default, is true.
            if (RemoteConfig.instance.getBoolean(tenorGifFlag.key, tenorGifFlag.defaultValue)) {
                bottomBar.showGifSelectBtn {
                    GifSelectActivity.start(this)
                }
            }

            // -- Emoji
            bottomBar.showEmojiBar(
                this,
                addCommentParams.docId,
                object : AddCommentBottomBar.OnEmojiAddListener {
                    override fun onEmojiAdded(emoji: String, index: Int) {
                        // Appends the emoji to the end and ignores index, then moves the cursor to
                        // the end; for "hi" plus a two-character emoji the selection becomes 4.
                        val newString = inputCommentEt.text.toString() + emoji
                        inputCommentEt.apply {
                            setText(newString)
                            setSelection(newString.length)
                        }
                    }
                }
            )
            val gifUriStr =
                intent.getStringExtra("comment_gif")
            // This local value shadows the field; setupGifImageView stores it into the field.
            val gifSource =
                intent.getStringExtra("comment_gif_source")
            if (MediaUrlChecker.isValid(gifUriStr)) {
                setupGifImageView(
                    Uri.parse(gifUriStr), gifSource
                )
            }
            // Read after the GIF so that, when both extras are present, setupNormalImageView
            // clears the GIF and the image wins.
            commentImagePath =
                intent.getStringExtra("image_file_path")
            if (!TextUtils.isEmpty(commentImagePath)) {
                setupNormalImageView(commentImagePath)
            }
        }

        val cancelTv = findViewById<TextView>(R.id.comment_cancel)
        val sendBtnLayout = findViewById<FrameLayout>(R.id.comment_send_button_layout)
        setupCommunityGuidelineTips()

        inputCommentEt.visibility = View.VISIBLE
        inputCommentEt.requestFocus()

        // Keeps the soft keyboard in step with focus; it is attached after the first requestFocus,
        // so that initial focus does not pass through it.
        inputCommentEt.setOnFocusChangeListener { _, focused ->
            if (focused) {
                KeyboardUtils2.showKeyboard(inputCommentEt)
            } else {
                KeyboardUtils2.hideKeyboard(inputCommentEt)
            }
        }

        val replyingToLayout = findViewById<RelativeLayout>(R.id.replying_to_layout)
        val replyingToNavTv = findViewById<TextView>(R.id.replying_to_name)
        val replyingToContentTv = findViewById<TextView>(R.id.replying_to_content)
        // A non-empty reply name shows the quoted comment, for example "@x" above its text, and
        // switches the hint to the reply wording.
        if (!TextUtils.isEmpty(addCommentParams.replyingToName)) {
            replyingToLayout.visibility = View.VISIBLE
            replyingToNavTv.text = "@${addCommentParams.replyingToName}"
            replyingToContentTv.text = addCommentParams.replyingToContent
            inputCommentEt.hint = getString(R.string.hint_comment_reply)
        } else {
            replyingToLayout.visibility = View.GONE
            inputCommentEt.hint = getString(R.string.hint_add_comment2)
        }

        cancelTv.setOnClickListener(this)
        sendBtnLayout.visibility = View.VISIBLE
        sendBtnLayout.setOnClickListener(this)
        // Unlike onClick, this result carries send_comment=true and the repost choice, so the
        // caller can tell a send from a plain return.
        bottomBar.setSendBtnClickListener(View.OnClickListener {
            val data = Intent().apply {
                putExtra("comment_content", inputCommentEt.text.toString())
                putExtra("comment_repost", bottomBar.shouldRepost())
                putExtra("send_comment", true)
                commentGifUri?.let {
                    putExtra("comment_gif", it.toString())
                    if (!TextUtils.isEmpty(gifSource)) {
                        putExtra("comment_gif_source", gifSource)
                    }
                } ?: putExtra("comment_gif", "")
                if (!TextUtils.isEmpty(commentImagePath)) {
                    putExtra("image_file_path", commentImagePath)
                }
            }
            setResult(RESULT_OK, data)
            finish()
        })
    }

    /**
     * Shows the document's default hashtags.
     * A clicked hashtag is removed from the list and added to the input.
     */
    private fun initDefaultHashtagList(context: Context) {
        // Does nothing unless MediaUrlChecker.isValid accepts the document id.
        if (!MediaUrlChecker.isValid(addCommentParams.docId)) return
        CoroutineLauncher.launchWithErrorHandler(
            lifecycleScope,
            null
        ) {
            val response = NBService.service.getDocHashtags(addCommentParams.docId)
            // Prefixes each tag with "#", so "news" becomes "#news"; null data gives an empty list
            // and the strip stays hidden.
            val defaultHashtagList = response.data?.map { "#${it.hashtag}" }?.toList() ?: emptyList()

            if (defaultHashtagList.isNotEmpty()) {
                // If list is not empty, update UI in main thread
                withContext(AppDispatchers.main) {
                    defaultHashtagListView.visibility = View.VISIBLE
                    // All chips go into one horizontal LinearLayout, which
                    // removeDefaultHashTagIfNeeded expects to find as the scroll view's first
                    // child.
                    val layout = LinearLayout(context).apply {
                        orientation = LinearLayout.HORIZONTAL
                    }

                    defaultHashtagList.forEach { hashtag ->
                        val textView = TextView(context).apply {
                            text = hashtag
                            setTextColor(context.getColor(R.color.primary_color_4))
                            background = context.getDrawable(R.drawable.bg_hashtag_shape)
                            setPadding(
                                DisplayUtils.dpToPx(8),
                                DisplayUtils.dpToPx(4),
                                DisplayUtils.dpToPx(8),
                                DisplayUtils.dpToPx(4)
                            )
                            val layoutParams = LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                            layoutParams.setMargins(0, 0, DisplayUtils.dpToPx(4), 0)
                            setLayoutParams(layoutParams)
                        }
                        layout.addView(textView)
                        // A tapped chip is removed first and then its text is inserted, so each
                        // suggestion can be used once.
                        textView.setOnClickListener { removeDefaultHashTagIfNeeded(hashtag); (inputCommentEt as HashtagGifSupportEditText).addHashtag(hashtag) }
                    }
                    defaultHashtagListView.addView(layout)
                }
            }
        }
    }

    private fun isWithImage(): Boolean {
        // True for a non-empty image path or any GIF URI; read after a successful send to tag the
        // tracking events.
        return commentImagePath?.isNotEmpty() == true || commentGifUri != null
    }

    /**
     * Saves the unsent text and GIF as a draft and returns an OK result with an empty
     * add_comment_content.
     */
    private fun onEditCommentAbandon() {
        if (inputCommentEt.text == null) return

        val content = inputCommentEt.text.toString()
        // Draft key is replyId when it is non-empty, otherwise docId; an empty replyId on a
        // top-level comment stores under the document.
        GlobalDataCache.getInstance().setRecentInputRecord(
            if (TextUtils.isEmpty(
                    addCommentParams.replyId
                )
            ) addCommentParams.docId else addCommentParams.replyId,
            content,
            commentGifUri?.toString() ?: ""
        )
        val data = Intent().apply {
            putExtra("add_comment_content", "")
        }
        setResult(RESULT_OK, data)
    }

    override fun onBackPressed() {
        // Paints the mask color and hides the keyboard before the draft is saved and the activity
        // finishes.
        findViewById<LinearLayout>(R.id.add_comment_main_layout).setBackgroundColor(getColor(R.color.popup_mask_color_3))
        KeyboardUtils2.hideKeyboard(inputCommentEt)
        onEditCommentAbandon()
        super.onBackPressed()
        overridePendingTransition(0, 2130772055)
    }

    /**
     * Public with a View parameter, so it can be bound as a layout click handler; it behaves the
     * same as back.
     */
    fun onCancel(view: View?) {
        onBackPressed()
    }

    /**
     * Both the cancel text and the send layout only return the current draft, without send_comment
     * and without posting.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.comment_cancel, R.id.comment_send_button_layout -> {
                val data = Intent().apply {
                    putExtra("comment_content", inputCommentEt.text.toString())
                    commentGifUri?.let {
                        putExtra("comment_gif", it.toString())
                        if (!TextUtils.isEmpty(gifSource)) {
                            putExtra("comment_gif_source", gifSource)
                        }
                    } ?: putExtra("comment_gif", "")
                    if (!TextUtils.isEmpty(commentImagePath)) {
                        putExtra("image_file_path", commentImagePath)
                    }
                }
                setResult(RESULT_OK, data)
                finish()
            }
        }
    }

    /**
     * Posts the comment through AddCommentUtils and, when shouldRepost is true, also creates a
     * short post that reposts the document.
     */
    private fun prepareSendComment(inputMode: String, shouldRepost: Boolean) {
        // The image-submit event fires only for a still image path, not for a GIF.
        if (!TextUtils.isEmpty(commentImagePath)) {
            ProtoEventSender.sendProtoEvent(
                CommentCountEvent.COMMENT_INPUT_IMG_SUBMIT,
                CommentInputImgSubmitOuterClass.CommentInputImgSubmit.newBuilder().setDocid(addCommentParams.docId).build()
            )
        }

        val commentContent = inputCommentEt.text.toString()
        // The repost runs in its own coroutine after the creator check and does not block or gate
        // the comment send below.
        if (shouldRepost) {
            VideoCreatorUtils.checkNeedRegisterAsNewCreator(
                lifecycleScope,
                "comment_page"
            ) {
                CoroutineLauncher.launchWithErrorHandler(lifecycleScope, null) {
                    // Uses a fresh draft id, the typed text, the current media id or "" when there
                    // is none, and the document id as the repost target.
                    shortPostRetrofit.createPost(
                        VideoUtils.genVideoDraftId(),
                        "",
                        commentContent,
                        VideoCreator.videoCreator.getMediaInfo()?.mediaId ?: "",
                        "",
                        UgcContentType.SHORT_POST.type,
                        repostInternalDocid = addCommentParams.docId
                    )
                }
            }
        }

        AddCommentUtils.prepareSendComment(
            this,
            addCommentParams,
            commentContent,
            commentGifUri,
            gifSource,
            commentImagePath,
            cmtSessionId,
            inputMode,
            object : AddCommentUtils.OnSendCommentListener {
                // The send button stays disabled while a send is in flight and is re-enabled by
                // both callbacks below.
                override fun onPreSendComment() {
                    bottomBar.setSendBtnEnabled(false)
                }

                override fun onPostImageError() {
                    bottomBar.setSendBtnEnabled(true)
                    SnackbarHelper.show(VideoCreatorR.string.error_short_post)
                }

                override fun onPostSendComment(task: AddCommentApi, params: AddCommentParams) {
                    bottomBar.setSendBtnEnabled(true)
                    // Success needs both a successful task and error code 0; anything else only
                    // re-enables the button and the screen stays open.
                    if (task.isSuccessful && task.apiResult.errorCode == 0) {
                        val data = Intent().apply {
                            putExtra("comment", task.comment)
                            putExtra("replyId", params.replyId)
                        }
                        setResult(RESULT_OK, data)
                        overridePendingTransition(0, 2130772055)
                        finish()
                        // The saved draft is cleared only after a successful send.
                        GlobalDataCache.getInstance().cleanRecentInputRecord()
                        // An empty replyId means a top-level comment, tracked as a comment;
                        // otherwise it is tracked as a reply with both reply ids.
                        if (TextUtils.isEmpty(params.replyId)) {
                            CommentTrackHelper.reportCommentFinish(
                                task.comment,
                                params.actionType,
                                params.trackerCommonParams,
                                inputMode,
                                isWithImage()
                            )
                            CommentTrackHelper.reportPostCommentSuccess(
                                task.comment,
                                params.trackerCommonParams,
                                isWithImage()
                            )
                        } else {
                            CommentTrackHelper.reportReplyFinish(
                                task.comment,
                                params.replyFirstId,
                                params.replySecondId,
                                params.actionType,
                                params.trackerCommonParams,
                                inputMode,
                                isWithImage()
                            )
                        }
                        // Skipped when the comment was rejected by machine check; the content type
                        // falls back to the NEWS string when newsData is null.
                        if (!params.machineCheckRejected) {
                            PostDialogTrigger.launchIfNeeded(
                                params.newsData?.cType ?: News.ContentType.NEWS.toString(),
                                params.docId,
                                task.comment.id,
                                null,
                                inputCommentEt.text.toString(),
                                commentImagePath
                            )
                        }
                    }
                }
            }
        )
    }

    /**
     * Removes the first chip whose text equals hashTag exactly; no chips, or an unknown tag,
     * leaves the strip unchanged.
     */
    private fun removeDefaultHashTagIfNeeded(hashTag: String) {
        val childCount = defaultHashtagListView.childCount
        if (childCount == 0) return

        // Assumes the single child added by initDefaultHashtagList.
        val linearLayout = defaultHashtagListView.getChildAt(0) as LinearLayout
        if (linearLayout.childCount == 0) return

        for (i in 0 until linearLayout.childCount) {
            val view = linearLayout.getChildAt(i)

            if ((view as? TextView)?.text.toString() == hashTag) {
                linearLayout.removeView(view)
                // Stops after one removal because removing shifts the later children's indices;
                // with chips "#a" and "#b", removing "#a" leaves only "#b".
                break
            }
        }
    }

    /**
     * Sets the URI and its source together so a source never outlives its GIF; a call with only
     * null clears both.
     */
    private fun setCommentGifUri(gifUri: Uri?, gifSource: String? = null) {
        commentGifUri = gifUri
        this.gifSource = gifSource
    }

    /**
     * Makes a GIF the attachment, clearing any image path; a null or empty URI hides the preview.
     */
    private fun setupGifImageView(gifUri: Uri?, gifSource: String? = null) {
        setCommentGifUri(gifUri, gifSource)

        commentImagePath = null
        if (gifUri == null || gifUri.toString().isEmpty()) {
            commentImageGroup.visibility = View.GONE
        } else {
            commentImageGroup.visibility = View.VISIBLE
            // Uri.parse("/storage/a.gif") has no scheme, so Glide gets the plain path
            // "/storage/a.gif"; content or http URIs are loaded as URIs. SIZE_ORIGINAL keeps the
            // GIF at its own size.
            if (gifUri.scheme == null) {
                Glide.with(commentImageView.context).asGif().load(gifUri.path).apply(RequestOptions().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)).into(commentImageView)
            } else {
                Glide.with(commentImageView.context).asGif().load(gifUri).apply(RequestOptions().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)).into(commentImageView)
            }
            inputCommentEt.requestFocus()
            // Delete clears the GIF and its source and hides the preview; commentImagePath is
            // already null here.
            commentImageDeleteBtn.setOnClickListener { setCommentGifUri(null); commentImageGroup.visibility = View.GONE }
            commentImageView.setOnClickListener {
                val intent = Intent(this, SimpleImagePreviewActivity::class.java);
                intent.putExtra("image_url", gifUri.toString());
                startActivity(intent);
            }
        }
    }

    /**
     * Makes a still image the attachment, clearing any GIF; an empty path hides the preview and
     * leaves commentImagePath empty.
     */
    private fun setupNormalImageView(imagePath: String?) {
        commentImagePath = imagePath
        setCommentGifUri(null)
        if (!TextUtils.isEmpty(imagePath)) {
            commentImageGroup.visibility = View.VISIBLE
            Glide.with(commentImageView.context).load(imagePath).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).into(commentImageView)
            inputCommentEt.requestFocus()
            // Delete clears only the path; the preview click keeps the captured imagePath.
            commentImageDeleteBtn.setOnClickListener { commentImagePath = null; commentImageGroup.visibility = View.GONE }
            commentImageView.setOnClickListener {
                val intent = Intent(this, SimpleImagePreviewActivity::class.java);
                intent.putExtra("image_file_path", imagePath);
                startActivity(intent)
            }
        } else {
            commentImageGroup.visibility = View.GONE
        }
    }

    @Deprecated(
        "Deprecated in Java"
    )
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled or failed results are ignored for every request code.
        if (resultCode != RESULT_OK) {
            return
        }

        when (requestCode) {
            // Sets the application's started flag, then sends in "full" mode; the repost flag
            // defaults to false when data or the extra is missing.
            12345 -> {
                ParticleApplication.instance.started = true
                prepareSendComment(
                    INPUT_MODE,
                    data?.getBooleanExtra("comment_repost", false) ?: false
                )
            }

            101 -> {
                data ?: return
                // Parses the JSON list in image_select_list and uses only its first entry.
                val imageSelectList = GsonHolder.fromJsonType<List<ImageInfo>>(
                    data.getStringExtra("image_select_list"),
                    object : TypeToken<List<ImageInfo>>() {}.type
                )
                if (!imageSelectList.isNullOrEmpty()) {
                    val imagePath = imageSelectList.first().path
                    // A path such as "/x/a.gif" goes to the GIF preview with source "local"; other
                    // paths go to the still image preview.
                    if (imagePath.endsWith(".gif")) {
                        setupGifImageView(Uri.parse(imagePath), "local")
                    } else {
                        setupNormalImageView(imagePath)
                    }
                }
            }
            // Parses gif_select as a URI and marks the GIF as "third_party".
            119 -> {
                data ?: return
                setupGifImageView(
                    Uri.parse(data.getStringExtra("gif_select")),
                    "third_party"
                )
            }
        }
    }

    override fun onDestroy() {
        // Releases the keyboard while the window and field still exist, before the base class
        // tears down.
        KeyboardUtils2.releaseKeyboard(window, inputCommentEt)
        super.onDestroy()
    }

    /**
     * Request code constant and the input mode passed to sending and tracking.
     */
    companion object {
        const val REQUEST_ADD_COMMENT = 0x84
        @JvmStatic
        val INPUT_MODE = "full"
    }
}

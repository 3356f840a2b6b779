/*
 * Builds the screen for writing a community post: a title, a body with hashtag highlighting and
 * suggestions, a row of picked images or GIFs, an optional location, and a post action that
 * uploads or edits through the view model. onCreate sends guests to login, loads the length and
 * image limits from the view model's config, and restores any draft passed in the intent.
 * onViewCreated reports the create event, wires the image and location view models, and sets the
 * Compose content. Three activity-scoped view models hold the shared state. The limit fields on
 * the fragment are read both by the composables and by handlePostClick, and the loading overlay's
 * visibility marks an upload in progress.
 */
package com.renteto.feature.community.post

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.coerceAtLeast
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import flags.AdFeatureFlag
import debounce.ClickDebounce
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.reflect.TypeToken
import com.renteto.R
import com.renteto.android.compo.dialog.xpopup.core.BasePopupView
import com.renteto.android.compo.dialog.xpopup.core.PopupInfo
import com.renteto.data.GlobalDataCache
import com.renteto.data.location.LocationMgr
import com.renteto.data.video.ImageInfo
import com.renteto.feature.community.CommunityTracker
import com.renteto.feature.content.social.IntentBuilder
import com.renteto.feature.content.weather2.compose.noRippleClickable
import com.renteto.feature.guide.login.LastAccountTypeRepository
import com.renteto.feature.guide.login.fragments.SelectLoginChannelFragment
import com.renteto.feature.home.util.NBUIFontText
import com.renteto.feature.videocreator.VideoCreator
import com.renteto.feature.videocreator.VideoCreatorUtils
import com.renteto.feature.videocreator.article.DiscardPopupClickListener
import com.renteto.feature.videocreator.article.ShortPostDiscardPopupView
import com.renteto.feature.videocreator.data.VideoPrompt
import com.renteto.feature.videocreator.draft.UgcCommunityPostDraft
import com.renteto.feature.videocreator.image.gif.GifSelectActivity
import com.renteto.feature.videocreator.image.preview.ImagePreviewViewModel
import com.renteto.feature.videocreator.image.select.ImageSelectActivity
import com.renteto.feature.videocreator.location.VideoLocationViewModel
import com.renteto.feature.videocreator.location.data.VideoLocation
import com.renteto.feature.videocreator.model.VideoDraft
import com.renteto.feature.videocreator.post.api.UGCPostBody
import com.renteto.feature.videocreator.tracker.VideoTracker
import com.renteto.feature.videocreator.uploading.UploadingDialogFragment
import com.renteto.feature.videocreator.utils.UgcSnackBarHelper
import com.renteto.infra.ui.AppSessionTracker
import com.renteto.nbui.arch.BaseBindingFragment
import config.RemoteConfig
import app.ui.binding.FrameComposeBinding
import kotlinx.coroutines.launch
import app.source.SourcePage
import app.logging.TaskScheduler
import app.util.GsonHolder
import app.util.PreferenceStore
import java.util.LinkedHashSet

/**
 * Draws the Compose page into binding.btn. binding.container is the loading overlay: posting shows
 * it, a success or failure result hides it, and onBackPressed swallows back presses while it is
 * visible.
 */
class CommunityPostFragment : BaseBindingFragment<FrameComposeBinding>() {
    /**
     * Starts as "tab" and is replaced in onViewCreated. The startsWith("invite_comments") checks
     * read it to set up the invite tip and edit mode, onPostSuccess compares it to "invite", and
     * both tracker calls and the upload receive it.
     */
    private var source: String? = "tab"
    /**
     * A plain in-memory field, so only a new fragment instance starts it at false again.
     */
    private var hasReportCreateEvent = false
    /**
     * Created the first time onBackPressed needs it, then reused, so later back presses show the
     * same popup.
     */
    private var mPopupView: BasePopupView? = null
    /**
     * Read from the "community_post_no_launcher" intent extra. When true, onPostSuccess opens the
     * uploading dialog on whatever activity is current after this one finishes.
     */
    private var noPostStatusLauncher = false

    /**
     * All three models are scoped to the host activity, so the picker results, the navigation
     * destinations and this page see the same instances.
     */
    private val viewModel: CommunityPostCreationViewModel by activityViewModels()
    private val locationModel: VideoLocationViewModel by activityViewModels()
    private val selectedImageModel: ImagePreviewViewModel by activityViewModels()

    /**
     * Receives the result of the image picker launched by startSelectImage. On RESULT_OK with an
     * "image_select_list" string extra, it replaces the whole selection and does not merge. A
     * cancel, or a result without the extra, leaves the current selection as it is.
     */
    @SuppressLint("InvalidFragmentVersionForActivityResult")
    private val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            val imageString = it.data?.getStringExtra("image_select_list")
            if (imageString != null) {
                // Gson needs the full generic type to build ArrayList<ImageInfo> elements, because
                // a plain class token loses the element type to erasure. Wrapping the list in a
                // LinkedHashSet keeps the picker's order and drops entries that compare equal.
                val type = object : TypeToken<ArrayList<ImageInfo>>() {}.type
                val list = GsonHolder.fromJsonType<ArrayList<ImageInfo>>(imageString, type) as ArrayList<ImageInfo>
                selectedImageModel.selectedImages.value = LinkedHashSet(list)
            }
        }
    }

    /**
     * A GIF result adds one ImageInfo built from the "gif_select" string and keeps the images
     * already selected. The count limit is checked before the picker opens, not here.
     */
    private val gifSelectLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            val imageString = it.data?.getStringExtra("gif_select")
            if (imageString != null) {
                selectedImageModel.onAddImage(
                    ImageInfo(imageString)
                )
            }
        }
    }

    /**
     * Set only when the intent carries a draft. Its postId and docId go to uploadOrEdit, and a
     * non-null postId makes onPostSuccess refresh the community tab.
     */
    private var originPost: UgcCommunityPostDraft? = null
    /**
     * These defaults hold until postConfig delivers values. They are plain fields and not Compose
     * state, so a config that arrives after the first frame reaches the composables only when
     * something else causes a recomposition.
     */
    private var titleMaxLength = 50
    private var bodyMiniLength = 100
    var bodyMaxLength = 2000
    /**
     * Always kept at bodyMaxLength minus 99: 2000 - 99 gives this default of 1901, and the config
     * observer recomputes it the same way.
     */
    private var bodyEarlyMaxLength = 1901
    private var maxImgSize = 18
    /**
     * The draft's body as it was when the page opened. handlePostClick compares the body being
     * posted against it to decide isEdit, and it stays empty when no draft was passed.
     */
    private var originContent: String = ""

    /**
     * Inflated without a parent and not attached, then bound. The fragment framework attaches the
     * returned root itself.
     */
    override fun inflateViewBinding(inflater: LayoutInflater): FrameComposeBinding {
        val rootView = inflater.inflate(R.layout.frame_compose, null, false)
        return FrameComposeBinding.bind(
            rootView
        )
    }

    /**
     * Runs before the view exists, so the postConfig observer is tied to the fragment's own
     * lifecycle and draft values are written straight into the view models. onViewCreated and the
     * composables read them later.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dataCache = GlobalDataCache.getInstance()
        // A missing cache or a guest account starts the login screen and finishes the host
        // activity. If building or starting the intent throws, the exception goes to Crashlytics
        // and the activity is still finished. finish() does not return from this method, so the
        // steps below still run.
        if (dataCache == null || dataCache.activeAccount.isGuestAccount) {
            try {
                val loginIntent =
                    IntentBuilder.buildNewLogin(
                        LastAccountTypeRepository.getLastAccountType(),
                        R.string.login_dialog_msg_default,
                        null,
                        SourcePage.COMMUNITY_POST.value,
                        false,
                        SelectLoginChannelFragment.ShowType.BOTTOM
                    )
                requireActivity().startActivity(loginIntent)
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
            requireActivity().finish()
        }
        // The callback passed here is empty, so nothing on this page waits for the registration
        // outcome.
        if (!VideoCreatorUtils.isCreator()) {
            VideoCreatorUtils.checkNeedRegisterAsNewCreator(null, "Community_Post", true) {
            }
        }

        // Each emission copies the config limits into the fragment fields. For example,
        // contentMaxLength 500 gives bodyEarlyMaxLength 401. A null config leaves the current
        // values as they are.
        viewModel.postConfig.observe(this) {
            val config = viewModel.postConfig.value
            if (config != null) {
                titleMaxLength = config.titleMaxLength
                bodyMaxLength = config.contentMaxLength
                bodyMiniLength = config.contentMinLength
                maxImgSize = config.imageMaxCount
                bodyEarlyMaxLength = bodyMaxLength - 99
            }
        }
        // Called after the observer is registered, so a config result delivered for this request
        // reaches the observer.
        viewModel.fetchPostConfig()
        // A draft seeds the title, body, placeholders and originContent. Its image URLs are posted
        // to the images model as a LinkedHashSet in URL order. A draft whose imageUrls is null
        // posts null.
        val post = activity?.intent?.getSerializableExtra("post_draft") as? UgcCommunityPostDraft
        if (post != null) {
            originPost = post
            viewModel.postBody = post.content
            originContent = post.content
            viewModel.postTitle = post.title
            viewModel.titlePlaceholder = post.titlePlaceholder
            viewModel.contentPlaceholder = post.contentPlaceholder
            // postValue delivers the images asynchronously on the main thread, so the selection
            // fills in after onCreate returns.
            selectedImageModel.selectedImages.postValue(
                post.imageUrls?.map { url -> ImageInfo(url) }?.toCollection(LinkedHashSet())
            )
        }

        // With no intent this stays false.
        activity?.intent?.let {
            noPostStatusLauncher = it.getBooleanExtra("community_post_no_launcher", false)
        }
    }

    /**
     * Discarding reports the draft id with "written" and finishes the host activity. The draft is
     * not saved here.
     */
    private val mListener: DiscardPopupClickListener = object : DiscardPopupClickListener {
        override fun onClickDiscard() {
            VideoTracker.reportUgcDiscardPost(viewModel.draftId, "written")
            activity?.finish()
        }
    }

    /**
     * Returns true when this page handled the back press and false when the caller may finish.
     * Empty title, empty body and no images returns false. An upload in progress (overlay visible)
     * returns true and does nothing else. Any other case shows the discard popup, or leaves it up
     * if it is already showing, and returns true.
     */
    fun onBackPressed(): Boolean {
        // With no context, for example after detaching, the press is left to the caller.
        context ?: return false
        if (viewModel.postBody.isEmpty() && viewModel.postTitle.isEmpty()) {
            val images = selectedImageModel.selectedImages.value
            // Images alone count as content, so a post with only pictures still asks before
            // discarding.
            if (images.isNullOrEmpty()) {
                return false
            }
        }
        // Swallowing back while the overlay is up keeps the user on the page until uploadOrEdit
        // reports success or failure.
        if (binding.container.visibility == View.VISIBLE) return true
        if (mPopupView == null) {
            mPopupView = ShortPostDiscardPopupView(
                requireContext(),
                mListener
            ).apply {
                // The popup is set to ignore back presses, so a second back press cannot dismiss
                // it. A touch outside closes it without discarding.
                popupInfo = PopupInfo().apply {
                    isDismissOnBackPressed = false
                    isDismissOnTouchOutside = true
                }
            }
        }
        mPopupView?.apply {
            if (!isShow) {
                show()
            }
        } ?: run {
            return false
        }
        return true
    }

    /**
     * The whole editor page. The title and body text live in local Compose state and are mirrored
     * into communityPostViewModel: the title inside its change callback, the body through a
     * LaunchedEffect. A global layout listener tracks keyboard height and visibility. While the
     * keyboard is up, the in-flow hashtag, location and post buttons give way to a toolbar pinned
     * above the keyboard, and a spacer of matching height keeps the body clear of it. Images and
     * location come from their view models' LiveData.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun CommunityPostPage(
        selectedImageModel: ImagePreviewViewModel,
        locationModel: VideoLocationViewModel,
        communityPostViewModel: CommunityPostCreationViewModel,
        onBackClick: () -> Unit,
        onClickAddImg: () -> Unit,
        showWelcome: Boolean,
        prompt: VideoPrompt?,
    ) {
        val context = LocalContext.current
        val view = LocalView.current
        // Starts from showWelcome. An invite-comments entry forces it to false on every
        // composition.
        var isWelcomeVisible by remember { mutableStateOf(showWelcome) }
        var isKeyboardVisible by remember { mutableStateOf(false) }
        var keyboardHeight by remember { mutableIntStateOf(0) }
        // The listener computes keyboard height in pixels as IME inset minus navigation inset, so
        // it can go negative. For example, 0 - 126 gives -126px. The clamp turns that into 0dp.
        val keyboardHeightDp = with(LocalDensity.current) { keyboardHeight.toDp() }.coerceAtLeast(0.dp)
        var postTitle by remember { mutableStateOf(communityPostViewModel.postTitle) }
        // A TextFieldValue rather than a String, so the code can set the selection: selecting a
        // whole hashtag, placing the cursor after an inserted '#' or chosen tag, and pinning it at
        // the limit after truncation.
        var postBodyFieldValue by remember { mutableStateOf(TextFieldValue(communityPostViewModel.postBody)) }
        // A hashtag is '#' followed by at least one word character, so a lone '#' is never
        // highlighted as a range, posted as a tag or protected on delete.
        val hashtagRegex = Regex("#\\w+")
        // Recomputed only when the body text changes. Each range is inclusive and includes the
        // '#': in "hi #news" it is 3..7. These ranges feed delete protection, the posted tags and
        // the tag count in the send report.
        val hashtagRanges = remember(postBodyFieldValue.text) {
            hashtagRegex.findAll(postBodyFieldValue.text).map { it.range }.toList()
        }
        // Starts equal to the remote flag, so images count as valid only when images are optional.
        // The observer below then recomputes it from the real selection.
        var imagesValid by remember {
            mutableStateOf(
                RemoteConfig.instance.getBoolean(
                    AdFeatureFlag.POST_IMAGE_OPTIONAL.key,
                    AdFeatureFlag.POST_IMAGE_OPTIONAL.defaultValue
                )
            )
        }
        // One LiveData observer, tied to viewLifecycleOwner, is registered while this page is
        // composed. imagesValid is true only when the count is at most maxImgSize and,
        // unless images are optional by remote config, at least one image is selected.
        DisposableEffect(Unit) {
            // Example with the default of 18: 3 images are valid, 19 are not, and 0 are valid only
            // when the flag allows no images.
            val observer = Observer<LinkedHashSet<ImageInfo>?> { images ->
                imagesValid = (images?.size ?: 0) <= maxImgSize &&
                    (RemoteConfig.instance.getBoolean(
                        AdFeatureFlag.POST_IMAGE_OPTIONAL.key,
                        AdFeatureFlag.POST_IMAGE_OPTIONAL.defaultValue
                    ) || !images.isNullOrEmpty())
            }
            selectedImageModel.selectedImages.observe(viewLifecycleOwner, observer)
            onDispose { selectedImageModel.selectedImages.removeObserver(observer) }
        }
        // Lengths here are measured on the untrimmed body, including whitespace. With the default
        // minimum, 99 characters keep posting disabled and 100 allow it if the title and images
        // also pass.
        val canPost = !postBodyFieldValue.text.isBlank() &&
            postBodyFieldValue.text.length >= bodyMiniLength &&
            !postTitle.isBlank() && imagesValid
        val selectedImages = selectedImageModel.selectedImages.observeAsState()
        val selectedLocation = locationModel.selected.observeAsState().value
        // Copied into a list for itemsIndexed. It stays null until the images LiveData has a
        // value, so the row then shows only the add button.
        val imageList = selectedImages.value?.let { ArrayList(it) }
        // The LazyRow content reads it, so incrementing it when the location is cleared re-runs
        // that content. The > -1 test passes for any count reached by incrementing from zero.
        var refreshKey by remember { mutableIntStateOf(0) }
        // Thumbnails shrink to 50dp while the keyboard is up, to leave room for the text.
        val imageItemSize = if (isKeyboardVisible) 50.dp else 100.dp
        val bodyFocusRequester = remember { FocusRequester() }
        val titleFocusRequester = remember { FocusRequester() }
        var isBodyFocused by remember { mutableStateOf(false) }
        var showHashtagSuggestion by remember { mutableStateOf(false) }
        val suggestionHashtags = communityPostViewModel.suggestionHashtag.observeAsState()
        // Both heights are in pixels. bottomBarHeight comes from the toolbar above the keyboard
        // and sizes the spacer. A change in bodyFieldHeight triggers bringIntoView.
        var bottomBarHeight by remember { mutableStateOf(0) }
        var bodyFieldHeight by remember { mutableStateOf(0) }
        val bringIntoViewRequester = remember { BringIntoViewRequester() }
        val scope = rememberCoroutineScope()
        val titleSnackbarHostState = remember { SnackbarHostState() }
        val bodySnackbarHostState = remember { SnackbarHostState() }
        val focusManager = LocalFocusManager.current
        // The invite tip and initial body focus apply only for invite-comments sources that
        // already carry body text, usually from a draft.
        val isInviteComments = source?.startsWith("invite_comments") == true &&
            !TextUtils.isEmpty(communityPostViewModel.postBody)
        var showInviteTip by remember { mutableStateOf(isInviteComments) }

        // Keyed on the whole TextFieldValue, so a change to the cursor alone also relaunches it.
        // It then writes the same text again.
        LaunchedEffect(postBodyFieldValue) {
            communityPostViewModel.postBody = postBodyFieldValue.text
        }
        // Focus is requested once per composition of this page. Hiding the welcome page first
        // keeps it from covering the focused body.
        if (isInviteComments) {
            isWelcomeVisible = false
            LaunchedEffect(Unit) {
                bodyFocusRequester.requestFocus()
            }
        }

        Box(modifier = Modifier.background(colorResource(R.color.bg_color_primary))) {
            Column {
                // The title bar's post action and PostButton go through the same path: clear
                // focus, then handlePostClick with the current state snapshot.
                TitleBar(isKeyboardVisible, canPost, onBackClick) {
                    focusManager.clearFocus(force = false)
                    handlePostClick(
                        canPost,
                        postTitle,
                        postBodyFieldValue.text,
                        selectedImages.value,
                        selectedLocation,
                        hashtagRanges
                    )
                }
                Column {
                    LazyRow(modifier = Modifier.padding(top = 16.dp).fillMaxWidth()) {
                        // Each image renders through SelectedImageItem, which gets the images
                        // model. Removing an image happens in that model and comes back through
                        // the LiveData.
                        if (refreshKey > -1 && imageList != null) {
                            itemsIndexed(imageList) { _, image ->
                                SelectedImageItem(image, imageItemSize, selectedImageModel)
                            }
                        }
                        // Always the last item. It receives the current count, 0 when nothing is
                        // selected.
                        item {
                            AddImageItem(imageList?.size ?: 0, imageItemSize, onClickAddImg)
                        }
                    }
                    Box {
                        TitleEdit(postTitle, titleFocusRequester, context) { newValue ->
                            if (newValue.length > titleMaxLength) {
                                // Over-long input, for example a 60-character paste with a limit
                                // of 50, keeps the first 50 characters and shows the limit
                                // snackbar.
                                postTitle = newValue.substring(0, titleMaxLength)
                                communityPostViewModel.postTitle = postTitle
                                val message = getString(R.string.input_limit_toast, titleMaxLength)
                                // Only one limit snackbar appears at a time. SnackbarHostState
                                // queues calls to showSnackbar, so without this check every extra
                                // keystroke over the limit would add another snackbar to wait its
                                // turn.
                                if (titleSnackbarHostState.currentSnackbarData == null) {
                                    scope.launch { titleSnackbarHostState.showSnackbar(message) }
                                }
                            } else {
                                postTitle = newValue
                                communityPostViewModel.postTitle = newValue
                            }
                        }
                        LimitToast(titleSnackbarHostState, Modifier.align(Alignment.TopCenter))
                    }
                    // The counter appears from 10 below the limit. With 50 it shows from 40
                    // characters, in the primary color, and turns red at 50.
                    if (!postTitle.isBlank() && postTitle.length >= titleMaxLength - 10) {
                        val countColor =
                            if (postTitle.length >= titleMaxLength) R.color.color_red_500 else R.color.color_app_primary
                        Row(
                            modifier = Modifier.padding(start = 16.dp),
                            verticalAlignment = Alignment.Top
                        ) {
                            NBUIFontText(postTitle.length.toString(), null, color = countColor, fontSize = 12f)
                            NBUIFontText(" / $titleMaxLength", null, color = countColor, fontSize = 12f)
                        }
                    }
                    // The body field takes the column's remaining height, weighted against its
                    // siblings.
                    Box(modifier = Modifier.weight(2f)) {
                        BasicTextField(
                            value = postBodyFieldValue,
                            onValueChange = { newValue ->
                                if (newValue.text.length > bodyMaxLength) {
                                    // A paste that crosses the limit keeps the first bodyMaxLength
                                    // characters and puts the cursor at the end, wherever the
                                    // paste was. Truncated edits skip the hashtag delete and
                                    // suggestion checks.
                                    val text = newValue.text.substring(0, bodyMaxLength)
                                    postBodyFieldValue = newValue.copy(
                                        text = text,
                                        selection = TextRange(bodyMaxLength, bodyMaxLength)
                                    )
                                    val message = getString(R.string.input_limit_toast, bodyMaxLength)
                                    if (bodySnackbarHostState.currentSnackbarData == null) {
                                        scope.launch { bodySnackbarHostState.showSnackbar(message) }
                                    }
                                } else {
                                    // checkDeletingHashtag needs the value before this edit
                                    // (postBodyFieldValue) and the ranges of that older text, so
                                    // it must run before the assignment. The suggestion check
                                    // looks at newValue as typed, not at the adjusted value.
                                    val checkedValue =
                                        checkDeletingHashtag(newValue, postBodyFieldValue, hashtagRanges)
                                    showHashtagSuggestion = checkShowHashtagSuggestion(newValue)
                                    postBodyFieldValue = checkedValue
                                }
                            },
                            modifier = Modifier
                                .padding(top = 16.dp)
                                .focusRequester(bodyFocusRequester)
                                .bringIntoViewRequester(bringIntoViewRequester)
                                .onFocusChanged { state ->
                                    isBodyFocused = state.isFocused
                                    // Gaining focus scrolls the field into view, so it is not left
                                    // under the keyboard.
                                    if (state.isFocused) {
                                        scope.launch { bringIntoViewRequester.bringIntoView() }
                                    }
                                }
                                .onGloballyPositioned { coordinates ->
                                    val height = coordinates.size.height
                                    // When the field's height changes, for example after a line
                                    // wraps, it is scrolled into view again so the line being
                                    // typed stays visible.
                                    if (height != bodyFieldHeight) {
                                        bodyFieldHeight = height
                                        scope.launch { bringIntoViewRequester.bringIntoView() }
                                    }
                                },
                            textStyle = TextStyle(
                                color = colorResource(R.color.text_color_primary),
                                fontSize = 18.sp,
                                fontFamily = FontFamily(
                                    Typeface.createFromAsset(
                                        context.assets,
                                        context.getString(R.string.font_roboto_regular)
                                    )
                                )
                            ),
                            visualTransformation = HashtagVisualTransformation(
                                Color(ContextCompat.getColor(context, R.color.hashtag_color))
                            ),
                            cursorBrush = SolidColor(colorResource(R.color.color_app_primary)),
                            decorationBox = { innerTextField ->
                                Row(verticalAlignment = Alignment.Top) {
                                    Box(
                                        modifier = Modifier.padding(start = 16.dp).weight(1f),
                                        contentAlignment = Alignment.CenterStart
                                    ) {
                                        // The view-model placeholder from the draft wins when it
                                        // is not empty. Otherwise the default hint shows. It
                                        // appears only while the body is empty.
                                        if (postBodyFieldValue.text.isEmpty()) {
                                            val contentPlaceholder = viewModel.contentPlaceholder
                                            val placeholder = if (!contentPlaceholder.isNullOrEmpty()) {
                                                viewModel.contentPlaceholder.toString()
                                            } else {
                                                stringResource(R.string.community_post_body_hint)
                                            }
                                            NBUIFontText(
                                                placeholder,
                                                R.style.FontText_Body,
                                                color = R.color.text_color_disabled
                                            )
                                        }
                                        innerTextField()
                                    }
                                }
                            }
                        )
                        LimitToast(
                            bodySnackbarHostState,
                            Modifier.padding(top = 18.dp).align(Alignment.TopCenter)
                        )
                        // The tip starts visible for invite-comments entries and hides for the
                        // rest of this composition once its close action runs.
                        if (showInviteTip) {
                            TextTip(
                                getString(R.string.invite_comments_tip),
                                Modifier.padding(top = 30.dp).padding(horizontal = 16.dp).align(Alignment.TopCenter),
                                { showInviteTip = false }
                            )
                        }
                    }
                    // With the keyboard up, the spacer reserves the toolbar height plus keyboard
                    // height, for example 126px + 774px, so the body's bottom stays above the
                    // pinned toolbar. Otherwise the hashtag, location and post buttons sit in the
                    // column.
                    if (isKeyboardVisible) {
                        Spacer(
                            modifier = Modifier.height(
                                with(LocalDensity.current) { bottomBarHeight.toDp() } + keyboardHeightDp
                            )
                        )
                    } else {
                        Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                // Focus is requested on the title and then on the body, which ends
                                // up focused. A '#' is then inserted at the body's stored
                                // selection start and the suggestion flag is set.
                                HashtagButton {
                                    titleFocusRequester.requestFocus()
                                    bodyFocusRequester.requestFocus()
                                    postBodyFieldValue = addHashtag(postBodyFieldValue)
                                    showHashtagSuggestion = true
                                }
                                // Clearing the location sets the selected value to null and bumps
                                // refreshKey.
                                LocationButton(selectedLocation) {
                                    refreshKey++
                                    locationModel.selected.value = null
                                }
                            }
                            // The post button stays clickable while disabled. handlePostClick then
                            // shows the first failing hint and stops on canPost.
                            PostButton(canPost) {
                                focusManager.clearFocus(force = false)
                                handlePostClick(
                                    canPost,
                                    postTitle,
                                    postBodyFieldValue.text,
                                    selectedImages.value,
                                    selectedLocation,
                                    hashtagRanges
                                )
                            }
                        }
                    }
                }
                // Keyed on the view, so a different LocalView gets a fresh listener. onDispose
                // removes the listener, so it does not outlive the page.
                DisposableEffect(view) {
                    // 根据键盘与导航栏的 insets 计算键盘高度与可见性
                    val listener = ViewTreeObserver.OnGlobalLayoutListener {
                        val insets = ViewCompat.getRootWindowInsets(view)
                        val imeVisible = insets?.isVisible(WindowInsetsCompat.Type.ime()) ?: false
                        val imeBottom = insets?.getInsets(WindowInsetsCompat.Type.ime())?.bottom ?: 0
                        val navigationBottom =
                            insets?.getInsets(WindowInsetsCompat.Type.navigationBars())?.bottom ?: 0
                        // Example: an IME bottom inset of 900px and a navigation inset of 126px
                        // give 774px, which places the toolbar directly above the keyboard. The
                        // IME inset includes the navigation bar.
                        keyboardHeight = imeBottom - navigationBottom
                        isKeyboardVisible = imeVisible
                    }
                    view.viewTreeObserver.addOnGlobalLayoutListener(listener)
                    onDispose {
                        view.viewTreeObserver.removeOnGlobalLayoutListener(listener)
                    }
                }
            }
            // The toolbar is drawn outside the column, over the content, aligned to the bottom and
            // lifted by the keyboard height. Its measured height goes back into bottomBarHeight
            // for the spacer above.
            if (isKeyboardVisible) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter)
                        .padding(bottom = keyboardHeightDp)
                        .background(colorResource(R.color.bg_color_primary))
                        .onGloballyPositioned { layoutCoordinates ->
                            bottomBarHeight = layoutCoordinates.size.height
                        }
                ) {
                    HorizontalDivider(color = colorResource(R.color.divider_color))
                    // Suggestions show only while the body is focused, a hashtag is being typed or
                    // was just inserted, and the view model has returned a non-empty list.
                    if (isBodyFocused && showHashtagSuggestion) {
                        val suggestions = suggestionHashtags.value
                        if (!suggestions.isNullOrEmpty()) {
                            suggestionHashtags.value?.let { hashtags ->
                                LazyColumn(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(horizontal = 16.dp)
                                        .heightIn(max = 100.dp)
                                ) {
                                    items(hashtags) { hashtag ->
                                        NBUIFontText(
                                            "#" + hashtag.name,
                                            R.style.FontText_Body,
                                            Modifier
                                                .fillMaxWidth()
                                                .padding(vertical = 8.dp)
                                                .noRippleClickable {
                                                    // Picking a suggestion replaces the partial tag that
                                                    // ends at the cursor. For example, "hello #we" with
                                                    // the cursor at 9 and the name "weather" becomes
                                                    // "hello #weather " with the cursor at 15. If the
                                                    // text before the cursor does not end in '#' plus
                                                    // word characters, the text stays the same and only
                                                    // the list closes.
                                                    val value = postBodyFieldValue
                                                    val cursor = value.selection.start
                                                    val before = value.text.substring(0, cursor)
                                                        .replace(Regex("#\\w*$"), "#" + hashtag.name + " ")
                                                    val text = before + value.text.substring(cursor)
                                                    postBodyFieldValue = TextFieldValue(text, TextRange(before.length))
                                                    showHashtagSuggestion = false
                                                },
                                            R.color.text_color_primary
                                        )
                                    }
                                }
                                scope.launch { bringIntoViewRequester.bringIntoView() }
                            }
                        }
                    }
                    Row(
                        modifier = Modifier.fillMaxWidth().height(42.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The GIF icon greys out at the image limit, and a tap then does nothing.
                        // Below the limit, the GIF picker opens and its result is added.
                        val imageCount = selectedImages.value?.size ?: 0
                        Icon(
                            painter = painterResource(R.drawable.ic_gif),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(start = 12.dp)
                                .size(24.dp)
                                .noRippleClickable {
                                    if ((selectedImages.value?.size ?: 0) < maxImgSize) {
                                        gifSelectLauncher.launch(Intent(activity, GifSelectActivity::class.java))
                                    }
                                },
                            tint = colorResource(
                                if (imageCount < maxImgSize) R.color.text_color_secondary else R.color.text_color_disabled
                            )
                        )
                        // The inline hashtag button shows only while the body has focus, so
                        // addHashtag always inserts into the body.
                        if (isBodyFocused) {
                            Row(
                                modifier = Modifier
                                    .fillMaxHeight()
                                    .padding(horizontal = 12.dp, vertical = 12.dp)
                                    .noRippleClickable {
                                        postBodyFieldValue = addHashtag(postBodyFieldValue)
                                        showHashtagSuggestion = true
                                    },
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Icon(
                                    painter = painterResource(R.drawable.ic_hashtag),
                                    contentDescription = null,
                                    modifier = Modifier.size(16.dp),
                                    tint = colorResource(R.color.text_color_secondary)
                                )
                            }
                        }
                        Spacer(modifier = Modifier.weight(1f))
                        // The whole trailing area, the counter and "done", clears focus when
                        // tapped.
                        Row(
                            modifier = Modifier
                                .fillMaxHeight()
                                .padding(horizontal = 16.dp)
                                .noRippleClickable { focusManager.clearFocus(force = false) },
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            if (isBodyFocused) {
                                val length = postBodyFieldValue.text.length
                                // Checked from the top down. With defaults 100, 1901 and 2000: 50
                                // characters give Normal, 150 EarlyFull, 1950 Warning, 2000
                                // LimitExceeded. If a config puts bodyEarlyMaxLength below
                                // bodyMiniLength (max 150 gives 51, with min 100), then 60
                                // characters already count as Warning.
                                val state = if (length >= bodyMaxLength) {
                                    BodyInputState.LimitExceeded
                                } else if (length >= bodyEarlyMaxLength) {
                                    BodyInputState.Warning
                                } else if (length >= bodyMiniLength) {
                                    BodyInputState.EarlyFull
                                } else {
                                    BodyInputState.Normal
                                }
                                var progress = 1.0f
                                when (state) {
                                    // Only Normal fills the ring partly, toward the minimum: 50 of
                                    // 100 gives 0.5. Every other state draws it full.
                                    BodyInputState.Normal -> progress = length.toFloat() / bodyMiniLength
                                    BodyInputState.EarlyFull,
                                    BodyInputState.Warning,
                                    BodyInputState.LimitExceeded -> Unit
                                }
                                Row(verticalAlignment = Alignment.CenterVertically) {
                                    Box(modifier = Modifier.size(30.dp).align(Alignment.CenterVertically)) {
                                        // The remaining count is clamped to 0..99. 1950 characters
                                        // show 50, 1500 characters show 99, and 2000 show 0.
                                        CharCountCircle(
                                            Modifier.align(Alignment.Center),
                                            state,
                                            progress,
                                            (bodyMaxLength - length).coerceIn(0, 99),
                                            colorResource(R.color.char_count_track),
                                            colorResource(com.google.android.libraries.places.R.color.quantum_yellowA400),
                                            colorResource(R.color.dalnelin_main),
                                            colorResource(R.color.color_red_600)
                                        )
                                    }
                                    Spacer(modifier = Modifier.width(8.dp))
                                }
                                Spacer(modifier = Modifier.width(12.dp))
                            }
                            NBUIFontText(stringResource(R.string.done), R.style.FontText_Button)
                        }
                    }
                }
            }
            // The welcome page covers the editor. Dismissing it stores the preference, so later
            // openings pass showWelcome as false.
            if (isWelcomeVisible) {
                PostWelcomePage {
                    isWelcomeVisible = false
                    PreferenceStore.putBoolean("showed_com_post_welcome", true)
                }
            }
        }
    }

    /**
     * Runs on each view creation. The models are re-initialised with this view's nav controller,
     * and the Compose content is set again.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The create event is reported once per fragment instance, even if the view is recreated.
        // The source comes from the intent extra first, then from the deep-link query, else the
        // page's default (tab).
        if (!hasReportCreateEvent) {
            source = activity?.intent?.getStringExtra("source")
            if (source == null) {
                source = activity?.intent?.data?.getQueryParameter("source") ?: "tab"
            }
            CommunityTracker.reportCommunityPostCreate(viewModel.draftId, source ?: "tab")
            hasReportCreateEvent = true
        }

        // Handing the nav controller to the images model lets it navigate from this page's graph.
        selectedImageModel.init(findNavController())

        // The location model gets a draft carrying only the view model's draft id, plus the
        // direction used to open place search from this page.
        locationModel.init(
            VideoDraft(
                id = viewModel.draftId,
            ),
            CommunityPostFragmentDirections.creationToSearchPlaces()
        )

        // Only with a known GPS location is the current area geocoded. Every emission of
        // defaultSelected then overwrites the selected location.
        LocationMgr.getInstance().gpsLocation?.let { location ->
            locationModel.geocodeCurrentZipcode(location.name, location.postalCode)
            locationModel.defaultSelected.observe(viewLifecycleOwner) {
                locationModel.selected.value = it
            }
        }

        // The back action finishes the host activity only when onBackPressed returns false. The
        // welcome flag is read from preferences once, when this content is set.
        binding.btn.setContent {
            Surface {
                CommunityPostPage(
                    selectedImageModel,
                    locationModel,
                    viewModel,
                    { if (!onBackPressed()) activity?.finish() },
                    { startSelectImage() },
                    !PreferenceStore.getBoolean("showed_com_post_welcome", false),
                    null,
                )
            }
        }
    }

    /**
     * The 16dp top padding is added after the caller's modifier. The body passes 18dp, so its
     * snackbar sits 34dp below the top.
     */
    @Composable
    private fun LimitToast(snackbarHostState: SnackbarHostState, modifier: Modifier) {
        SnackbarHost(snackbarHostState, modifier.padding(top = 16.dp)) {
            Snackbar(it)
        }
    }

    /**
     * Stateless: the caller owns the text, and length limits apply in its onValueChange. Height is
     * capped at 50dp, and the placeholder comes from the fragment's view model or the default
     * hint.
     */
    @Composable
    fun TitleEdit(
        postTitle: String,
        titleFocusRequester: FocusRequester,
        context: Context,
        onValueChange: (String) -> Unit,
    ) {
        BasicTextField(
            value = postTitle,
            onValueChange = { onValueChange(it) },
            modifier = Modifier
                .padding(top = 16.dp)
                .heightIn(max = 50.dp)
                .focusRequester(titleFocusRequester),
            textStyle = TextStyle(
                color = colorResource(R.color.text_color_primary),
                fontSize = 20.sp,
                fontFamily = FontFamily(
                    Typeface.createFromAsset(context.assets, context.getString(R.string.font_roboto_bold))
                )
            ),
            cursorBrush = SolidColor(colorResource(R.color.color_app_primary)),
            decorationBox = { innerTextField ->
                Box(modifier = Modifier.padding(horizontal = 16.dp)) {
                    if (postTitle.isEmpty()) {
                        val titlePlaceholder = viewModel.titlePlaceholder
                        NBUIFontText(
                            if (!titlePlaceholder.isNullOrEmpty()) titlePlaceholder
                            else stringResource(R.string.community_post_title_hint),
                            R.style.FontText_Title,
                            color = R.color.text_color_disabled
                        )
                    }
                    innerTextField()
                }
            }
        )
    }

    /**
     * With a location, shows its name and a close icon that runs onClick, which is nullable and
     * empty by default. Without one, a tap opens location search unless VideoCreator reports a
     * fast click.
     */
    @Composable
    fun LocationButton(location: VideoLocation?, onClick: (() -> Unit)? = {}) {
        if (location != null) {
            Row(
                modifier = Modifier.padding(start = 12.dp).padding(horizontal = 10.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_location),
                    contentDescription = null,
                    modifier = Modifier.padding(end = 4.dp).size(16.dp),
                    tint = colorResource(R.color.text_color_primary)
                )
                NBUIFontText(location.name, R.style.FontText_Caption, fontSize = 12f)
                Icon(
                    painter = painterResource(R.drawable.ic_close),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 4.dp)
                        .noRippleClickable { onClick?.invoke() }
                        .size(12.dp),
                    tint = colorResource(R.color.icon_color_close)
                )
            }
        } else {
            Row(
                modifier = Modifier
                    .padding(start = 12.dp)
                    .noRippleClickable {
                        if (!VideoCreator.videoCreator.isFastClick()) {
                            findNavController().navigate(locationModel.getSelectLocationDirection())
                        }
                    }
                    .background(colorResource(R.color.bg_color_button).copy(alpha = 0.6f), RoundedCornerShape(8.dp))
                    .padding(horizontal = 10.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_location),
                    contentDescription = null,
                    modifier = Modifier.padding(end = 4.dp).size(16.dp),
                    tint = colorResource(R.color.text_color_primary)
                )
                NBUIFontText(stringResource(R.string.add_location), R.style.FontText_Caption, fontSize = 12f)
            }
        }
    }

    /**
     * enable changes only the background color. Taps always reach post, and the caller decides
     * what to do.
     */
    @Composable
    fun PostButton(enable: Boolean, post: () -> Unit) {
        Box(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth()
                .height(48.dp)
                .noRippleClickable { post() }
                .background(
                    colorResource(if (enable) R.color.color_app_primary else R.color.color_app_disabled),
                    RoundedCornerShape(35.dp)
                )
        ) {
            NBUIFontText(
                stringResource(R.string.post),
                R.style.FontText_Button_Large,
                Modifier.align(Alignment.Center).padding(horizontal = 12.dp),
                R.color.text_color_white
            )
        }
    }

    /**
     * Pure UI. The caller's lambda decides where the '#' goes.
     */
    @Composable
    fun HashtagButton(clickHashtag: () -> Unit) {
        Row(
            modifier = Modifier
                .background(colorResource(R.color.bg_color_button).copy(alpha = 0.6f), RoundedCornerShape(29.dp))
                .noRippleClickable { clickHashtag() }
                .padding(horizontal = 10.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_hashtag),
                contentDescription = null,
                modifier = Modifier.padding(end = 4.dp).size(16.dp),
                tint = colorResource(R.color.text_color_secondary)
            )
            NBUIFontText(stringResource(R.string.hashtag), R.style.FontText_Caption, fontSize = 12f)
        }
    }

    /**
     * The picker receives the limit and the current selection as an ArrayList. The launcher
     * callback replaces the selection with whatever list the picker returns.
     */
    fun startSelectImage() {
        val intent = Intent(activity, ImageSelectActivity::class.java)
        intent.putExtra("image_max_select", maxImgSize)
        val selectedImages = selectedImageModel.selectedImages.value
        if (selectedImages != null) {
            intent.putExtra("image_select_list", ArrayList(selectedImages))
        }
        launcher.launch(intent)
    }

    /**
     * Order: debounce, send report, a hint for the first failing rule, stop if canPost is false,
     * show the overlay, extract tags, then upload. The hints and canPost are separate checks: a
     * title of only spaces, too short a body or missing images show a hint, while canPost also
     * blocks a blank body and too many images.
     */
    private fun handlePostClick(
        canPost: Boolean,
        postTitle: String,
        postBody: String,
        selectImages: LinkedHashSet<ImageInfo>?,
        selectLocation: VideoLocation?,
        hashtagRanges: List<IntRange>?,
    ) {
        // ClickDebounce.lastClickTime is shared with other code, and it is updated even for
        // ignored taps. Taps at 0, 600 and 1500 ms: the first passes, the second is 600ms after
        // the first and the third is 900ms after the second, so both are dropped.
        val now = System.currentTimeMillis()
        val isFastClick = now - ClickDebounce.lastClickTime < 1000
        ClickDebounce.lastClickTime = now
        if (isFastClick) {
            return
        }
        // The send report fires for every tap that passes the debounce, including ones the checks
        // below reject.
        CommunityTracker.reportCommunityPostSend(
            viewModel.draftId,
            hashtagRanges?.size ?: 0,
            selectImages?.size ?: 0,
            postTitle.length,
            postBody.length,
            source,
            postTitle,
            postBody
        )
        // Only the first failing rule shows a toast. Posting more images than the limit has no
        // toast here and is stopped only by canPost.
        if (TextUtils.isEmpty(postTitle) || TextUtils.isEmpty(postTitle.trim())) {
            Toast.makeText(context, context?.getString(R.string.short_post_title_hint), Toast.LENGTH_SHORT).show()
        } else if (postBody.length < bodyMiniLength) {
            Toast.makeText(context, context?.getString(R.string.short_post_body_min_hint, bodyMiniLength), Toast.LENGTH_SHORT).show()
        } else if (!RemoteConfig.instance.getBoolean(
                AdFeatureFlag.POST_IMAGE_OPTIONAL.key,
                AdFeatureFlag.POST_IMAGE_OPTIONAL.defaultValue
            ) && (selectImages == null || selectImages.isEmpty())
        ) {
            Toast.makeText(context, context?.getString(R.string.short_post_img_hint), Toast.LENGTH_SHORT).show()
        }
        if (!canPost) return
        // From here until onPostFailed or onPostSuccess, the overlay is visible and back presses
        // are swallowed.
        showLoadingAnim()
        // The ranges come from the same untrimmed text that is passed as postBody, so the indices
        // line up. Ranges outside it are dropped. "#news" yields "news", passed as both
        // constructor arguments, and repeated tags each produce an entry.
        val tags = hashtagRanges?.mapNotNull {
            if (it.first >= 0 && it.last < postBody.length) {
                val hashtag = postBody.substring(it.first, it.last + 1)
                    .removePrefix("#")
                return@mapNotNull UGCPostBody.CommunityHashtag(hashtag, hashtag)
            }
            return@mapNotNull null
        }
        // An edit requires an invite-comments source, a draft with content, and a body that
        // differs from that content, compared before trimming.
        val isEdit = source?.startsWith("invite_comments") == true &&
            !TextUtils.isEmpty(originContent) && originContent != postBody
        // The title and body are trimmed only here. Success waits 1000ms on TaskScheduler before
        // onPostSuccess, and failure goes to onPostFailed with the view model's message.
        context?.let { viewModel.uploadOrEdit(
            it,
            originPost?.postId,
            originPost?.docId,
            postTitle.trim(),
            postBody.trim(),
            selectImages,
            selectLocation,
            tags,
            source,
            isEdit,
            { message -> onPostFailed(message) },
            { TaskScheduler.postDelayed(1000L) { onPostSuccess() } }
        ) }
    }

    /**
     * The overlay is hidden and the warning shown through TaskScheduler, not directly inside the
     * failure callback.
     */
    private fun onPostFailed(msg: String) {
        TaskScheduler.postDelayed(0L) {
            hideLoadingAnim()
            UgcSnackBarHelper.showWarningToast(binding.root, msg)
        }
    }

    /**
     * Hides the overlay, returns the draft id with RESULT_OK, and finishes the host activity. The
     * optional uploading dialog is scheduled 500ms later, so it opens on whichever activity is
     * current by then.
     */
    private fun onPostSuccess() {
        hideLoadingAnim()
        // Only a draft with a postId, an existing post, triggers the community tab refresh.
        if (originPost?.postId != null) {
            VideoCreator.videoCreator.refreshCommunityTabInMePage(true)
        }
        val intent = Intent()
        intent.putExtra("draftId", viewModel.draftId)
        activity?.setResult(Activity.RESULT_OK, intent)
        activity?.finish()
        if (source == "invite" || noPostStatusLauncher) {
            TaskScheduler.postDelayed(500L) {
                showUploadingDialog(intent)
            }
        }
    }

    /**
     * Looks up the current activity at run time, because this fragment's activity has already
     * finished. Non-AppCompat or missing activities get no dialog.
     */
    private fun showUploadingDialog(intent: Intent) {
        val act = AppSessionTracker.InstanceHolder.instance.currentActivity
        if (act != null && act is AppCompatActivity) {
            UploadingDialogFragment.startFromActivityResult(
                intent,
                act.supportFragmentManager
            )
        }
    }

    /**
     * This visibility also serves as the in-progress flag that onBackPressed reads.
     */
    private fun hideLoadingAnim() {
        binding.container.visibility = View.GONE
    }

    private fun showLoadingAnim() {
        binding.container.visibility = View.VISIBLE
    }

    /**
     * 删除时光标紧跟在 hashtag 之后：先选中整个 hashtag，再次删除时移除它
     */
    private fun checkDeletingHashtag(
        newValue: TextFieldValue,
        oldTextFieldValue: TextFieldValue,
        hashtagRanges: List<IntRange>,
    ): TextFieldValue {
        // Only edits that shorten the text are examined. Typing, pasting and same-length
        // replacements return newValue unchanged.
        if (newValue.text.length < oldTextFieldValue.text.length) {
            // A deletion made while the old cursor sat right after a hashtag's last character
            // (range.last + 1) is treated as hitting that hashtag. The ranges come from the text
            // before this edit, so they describe the old positions.
            val range = hashtagRanges.firstOrNull { it.last + 1 == oldTextFieldValue.selection.end }
            // First delete with a collapsed cursor only selects the whole tag, for example "#news"
            // at 0..4 gives selection 0..5. The deleted character is kept because the returned
            // value carries the old text with the new selection. The next delete removes the
            // selected tag as the field does, leaving the cursor where the tag started.
            if (range != null && oldTextFieldValue.selection.collapsed) {
                return oldTextFieldValue.copy(selection = TextRange(range.first, range.last + 1))
            }
            return newValue
        }
        return newValue
    }

    /**
     * 检查是否展示 hashtag的提示
     * @return true 为显示， false 为不显示
     */
    private fun checkShowHashtagSuggestion(newValue: TextFieldValue): Boolean {
        // Only the text before the cursor is examined, and only when it ends in '#' plus optional
        // word characters. "go #ra" fetches "ra" and returns true, a lone "#" fetches "", and "#ra
        // " matches nothing and returns false. A fetch happens on every matching edit.
        val textBeforeCursor = newValue.text.substring(0, newValue.selection.start)
        val regex = Regex("#\\w*$")
        val match = regex.find(textBeforeCursor)
        match?.let {
            val tag = it.value.removePrefix("#")
            viewModel.fetchHashtagSuggestions(tag)
        }
        return match != null
    }

    /**
     * 在光标处添加井号，并拉取井号建议列表
     */
    private fun addHashtag(textFieldValue: TextFieldValue): TextFieldValue {
        // At the length limit, the value is returned unchanged and no suggestions are fetched.
        if (textFieldValue.text.length >= bodyMaxLength) {
            return textFieldValue
        }
        // Inserts at the selection start. A selected range is not replaced: the '#' goes in before
        // it and the cursor collapses after the '#'. For example, "hi" with the cursor at 2
        // becomes "hi#" with the cursor at 3.
        val cursor = textFieldValue.selection.start
        val text = textFieldValue.text
        val before = text.substring(0, cursor)
        val rest = text.substring(cursor)
        val newText = before + "#" + rest
        val newCursor = "$before#".length
        viewModel.fetchHashtagSuggestions(null)
        return textFieldValue.copy(text = newText, selection = TextRange(newCursor, newCursor))
    }
}

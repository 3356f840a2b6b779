/*
 * Runs the screen for writing a short text post, which can carry picked images, a location, a
 * topic and a shared external link, and uploads it through ShortPostCreationViewModel. When the
 * view is created, handleUGCShortPostCard seeds the view model's card from the launching intent,
 * handlePostUrl then applies the shared link, and handleImageSelection uses that card to choose
 * between a repost view, an image picker row, a bare link view or a link poster. Images, location
 * and link state sit in activity-scoped view models, so they outlive this view while navigation
 * visits other screens. The post button shows frameFour as a loading overlay, and on success the
 * activity finishes with a result intent.
 */
package com.renteto.feature.videocreator.article

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.reflect.TypeToken
import com.renteto.android.compo.dialog.xpopup.core.BasePopupView
import com.renteto.android.compo.dialog.xpopup.core.PopupInfo
import com.renteto.common.web.NBWebActivity
import com.renteto.data.card.UGCShortPostCard
import com.renteto.data.video.ImageInfo
import com.renteto.data.video.PickedLocation
import com.renteto.feature.settings.DialogBuilder
import com.renteto.feature.trendingtopic.ui.detail.TopicDetailActivity
import com.renteto.feature.videocreator.R
import com.renteto.feature.videocreator.VideoCreator
import com.renteto.feature.videocreator.data.VideoPrompt
import com.renteto.feature.videocreator.image.preview.ImagePreviewViewModel
import com.renteto.feature.videocreator.image.select.ImageSelectActivity
import com.renteto.feature.videocreator.link.LinkExtractShareModel
import com.renteto.feature.videocreator.location.VideoLocationViewModel
import com.renteto.feature.videocreator.model.VideoDraft
import com.renteto.feature.videocreator.post.api.ExternalLinkInfo
import com.renteto.feature.videocreator.post.api.UGCShortPostImage
import com.renteto.feature.videocreator.tracker.VideoTracker
import com.renteto.feature.videocreator.utils.UgcSnackBarHelper
import com.renteto.nbui.arch.BaseBindingFragment
import app.ui.binding.LayoutRepostBinding
import app.work3.DisplayUtils
import app.util.GsonHolder
import keyboard.KeyboardUtils2
import androidx.activity.result.ActivityResultLauncher
import androidx.navigation.fragment.NavHostFragment
import androidx.activity.result.contract.ActivityResultContracts
import app.work3.MainThreadHandler
import app.common.ui.ToastUtils

class ShortPostCreationFragment : BaseBindingFragment<LayoutRepostBinding>() {

    private var videoPrompt: VideoPrompt? = null
    var topicId: String? = null
    var topicTitle: String? = null
    private var source: String? = null
    /**
     * Stays false until the intent card and the link images have been applied once. Both steps
     * skip their copying when it is true, and onDestroyView never resets it, so a recreated view
     * keeps the user's edits instead of reloading the intent data.
     */
    private var cardInitialized = false

    /**
     * Activity-scoped, so these models are shared with the other fragments of the host activity
     * and keep their state across view destruction.
     */
    private val viewModel: ShortPostCreationViewModel by activityViewModels()
    private val locationModel: VideoLocationViewModel by activityViewModels()
    private val selectedImageModel: ImagePreviewViewModel by activityViewModels()
    private val shareLinkViewModel: LinkExtractShareModel by activityViewModels()

    // Receives the images picked in ImageSelectActivity as a JSON list
    @SuppressLint("InvalidFragmentVersionForActivityResult")
    private val launcher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.let {
                val selectedImageListJson = it.getStringExtra("image_select_list")
                selectedImageListJson?.let { json ->
                    val type = object : TypeToken<ArrayList<ImageInfo>>() {}.type
                    val newSelectedImages = GsonHolder.fromJsonType<ArrayList<ImageInfo>>(json, type) as ArrayList<ImageInfo>
                    // Replaces the whole selection with the picker's list, keeping its order in
                    // the LinkedHashSet. A result that is not OK, or has no list extra, leaves the
                    // selection unchanged.
                    selectedImageModel.selectedImages.value = LinkedHashSet(newSelectedImages)
                }
            }
        }
    }

    private lateinit var adapter: SelectedImageAdapter

    private var mPopupView: BasePopupView? = null

    /**
     * Discarding logs the draft id under "written" and finishes the host activity without setting
     * a result.
     */
    private val mListener = object : DiscardPopupClickListener {
        override fun onClickDiscard() {
            VideoTracker.reportUgcDiscardPost(viewModel.draftId, "written")
            this@ShortPostCreationFragment.activity?.finish()
        }
    }

    private lateinit var backDialog: AlertDialog

    companion object {
        /**
         * The picker limit is 6 images for a plain post and 5 when the card has a source URL.
         */
        const val MAX_SELECT_COUNT = 6
        const val MAX_SELECT_COUNT_FOR_LINK = 5
    }

    override fun inflateViewBinding(inflater: LayoutInflater): LayoutRepostBinding {
        return LayoutRepostBinding.inflate(inflater)
    }

    /**
     * Order matters: the card must be filled from the intent and the link before cardInitialized
     * is set, and before handleImageSelection reads repostInfo, sourceUrl and imageList to pick a
     * layout.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        handleUGCShortPostCard()
        handlePostUrl()
        cardInitialized = true
        handleImageSelection()
        handlePostContent()
        handlePostButton()
        handlePostLocation()
        binding.inputText.requestFocus()
        updatePostBtnStatus()

        binding.inputText.requestFocus()
    }

    /**
     * Saves the typed text into the card so that handlePostContent can put it back when the view
     * is recreated.
     */
    override fun onDestroyView() {
        viewModel.card.content = binding.inputText.text.toString()
        viewModel.removeUploadObserver()
        super.onDestroyView()
    }

    /**
     * There are three outcomes. If repostView.bind accepts the card's repost info, nothing else is
     * shown. Without a source URL, a horizontal picker row is shown. With a source URL, either the
     * bare link view (no link images) or a poster with the first link image is shown. The adapter
     * is only created in the picker branch.
     */
    private fun handleImageSelection() {
        if (!binding.repostView.bind(viewModel.card.repostInfo)) {
            if (viewModel.card.sourceUrl.isNullOrEmpty()) {
                binding.posterBinding.cardView.visibility = View.GONE
                binding.recyclerView.visibility = View.VISIBLE
                adapter = SelectedImageAdapter(
                    DisplayUtils.dpToPx(100),
                    selectedImageModel
                ) {
                    val intent = Intent(activity, ImageSelectActivity::class.java)
                    intent.putExtra(
                        "image_max_select",
                        if (!viewModel.card.sourceUrl.isNullOrEmpty()) MAX_SELECT_COUNT_FOR_LINK else MAX_SELECT_COUNT
                    )
                    // Passes the current selection so that the picker opens with it already
                    // selected.
                    selectedImageModel.selectedImages.value?.let { selected ->
                        intent.putExtra("image_select_list", ArrayList(selected))
                    }
                    launcher.launch(intent)
                }
                binding.recyclerView.adapter = adapter
                binding.recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
                selectedImageModel.init(NavHostFragment.findNavController(this))
                // Draws any selection already restored from the intent card right away, before the
                // observer takes over later changes.
                selectedImageModel.selectedImages.value?.let { updateSelectedImages(it.toList()) }

                selectedImageModel.selectedImages.observe(viewLifecycleOwner) { selectedImages ->
                    binding.inputText.hint = getString(R.string.short_post_creation_content_hint)
                    updateSelectedImages(selectedImages!!.toList())
                    updatePostBtnStatus()
                }
            } else {
                binding.recyclerView.visibility = View.GONE
                if (viewModel.card.imageList.isEmpty()) {
                    binding.externalLink.visibility = View.VISIBLE
                    binding.externalLink.bind(viewModel.card.externalLinkInfo)
                } else {
                    binding.posterBinding.apply {
                        cardView.visibility = View.VISIBLE
                        cardView.setOnClickListener { view ->
                            view.context.startActivity(
                                NBWebActivity.createIntent(
                                    NBWebActivity.WebParams.create(viewModel.card.sourceUrl)
                                )
                            )
                        }
                        titleText.apply {
                            visibility = View.VISIBLE
                            text = Uri.parse(viewModel.card.sourceUrl).authority?.removePrefix("www.")
                        }
                        viewModel.card.imageList.getOrNull(0)?.let {
                            coverImage.loadImage(it.url)
                            // The first link image becomes the only selected image, so it is
                            // passed as imagePaths on upload. postValue applies it later on the
                            // main thread, not at once.
                            selectedImageModel.selectedImages.postValue(
                                linkedSetOf(ImageInfo(it.url))
                            )
                        }
                    }
                }
                updatePostBtnStatus()
            }
        }
    }

    private fun handlePostButton() {
        binding.frameThree.setOnClickListener {
            // The enabled state of descriptionText is the gate, and updatePostBtnStatus turns it
            // off while the input is blank.
            if (!binding.descriptionText.isEnabled) {
                UgcSnackBarHelper.showWarningToast(binding.frameOne, getString(R.string.error_empty_title))
                return@setOnClickListener
            }

            KeyboardUtils2.hideKeyboard(binding.descriptionText)
            showLoadingAnim()
            // The title is always empty. imagePaths may be null when nothing was ever selected.
            viewModel.uploadOrEdit(
                requireContext(),
                title = "",
                content = binding.inputText.text.toString(),
                imagePaths = selectedImageModel.selectedImages.value,
                location = locationModel.selected.value,
                prompt = videoPrompt,
                onFail = {
                    MainThreadHandler.postDelayed(0) {
                        hideLoadingAnim()
                        UgcSnackBarHelper.showWarningToast(binding.frameOne, it)
                    }
                },
                onSuccess = {
                    MainThreadHandler.postDelayed(1000) {
                        hideLoadingAnim()
                        val intent = Intent()
                        // Any source other than "ugc_short_post_detail_page", including null,
                        // returns the draft id. The detail page gets only a refresh flag.
                        if (TextUtils.isEmpty(source) || source != "ugc_short_post_detail_page") {
                            intent.putExtra("draftId", viewModel.draftId)
                        } else {
                            intent.putExtra("need_refresh", true)
                        }

                        // When the view model holds a post id, the result also carries the draft
                        // id and the path of the first selected image, if there is one.
                        if (!viewModel.post_id.isNullOrEmpty()) {
                            intent.putExtra("post_id", viewModel.post_id)
                            intent.putExtra("post_draft_id", viewModel.draftId)

                            selectedImageModel.selectedImages.value?.firstOrNull()?.let {
                                intent.putExtra("image_file_path", it.path)
                            }
                        }
                        activity?.apply {
                            setResult(Activity.RESULT_OK, intent)
                            finish()
                        }
                    }
                }
            )
        }
    }

    /**
     * Hides frameTwo and contentLayout, and refreshes the button state after every edit.
     */
    private fun handlePostContent() {
        binding.frameTwo.visibility = View.GONE
        binding.contentLayout.visibility = View.GONE
        binding.inputText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                updatePostBtnStatus()
            }
        })
        binding.inputText.hint = getString(R.string.short_post_creation_content_hint)
        // setText fires the watcher above, so restoring saved content also updates the button
        // state. A non-null content replaces any hashtag put in earlier.
        viewModel.card.content?.let { binding.inputText.setText(it) }
    }

    private fun handlePostLocation() {
        // The location model is given this draft's id and a route to the place search, which
        // getSelectLocationDirection later uses.
        locationModel.init(
            draft = VideoDraft(id = viewModel.draftId),
            directions = ShortPostCreationFragmentDirections.creationToSearchPlaces()
        )
        binding.linearLayout.setOnClickListener {
            // isFastClick filters repeated taps so the place search is not pushed twice.
            if (!VideoCreator.videoCreator.isFastClick()) {
                NavHostFragment
                    .findNavController(this)
                    .navigate(locationModel.getSelectLocationDirection())
            }
        }
        // A null location, or one without a name, falls back to the default label. A named
        // location is shown and reported to the tracker each time the observer receives it.
        locationModel.selected.observe(viewLifecycleOwner) { selectId ->
            if (selectId == null || selectId.name.isNullOrEmpty()) {
                binding.titleText.text = getString(R.string.tag_location)
            } else {
                binding.titleText.text = selectId.name
                VideoTracker.reportUgcSelectedLocation(locationModel.getDraftId(), selectId.id, selectId.name, selectId.splitAddress)
            }
        }
    }

    private fun handlePostUrl() {
        // The avatar icon is shown only when a link was shared. Otherwise the close-style action
        // icon is shown.
        val sourceUrl = shareLinkViewModel.url
        if (sourceUrl.isNullOrBlank()) {
            binding.actionIcon.visibility = View.VISIBLE
            binding.avatarIcon.visibility = View.GONE
        } else {
            binding.actionIcon.visibility = View.GONE
            binding.avatarIcon.visibility = View.VISIBLE

            // The link info is set again on every view creation. Link images are appended only on
            // the first one, split on commas: for example, "a,b" gives two images, and a null
            // string adds none.
            viewModel.card.externalLinkInfo = ExternalLinkInfo(
                url = sourceUrl,
                name = shareLinkViewModel.title
            )
            if (!cardInitialized) viewModel.card.imageList.addAll(
                shareLinkViewModel.imageUrls?.split(",")?.map {
                    UGCShortPostImage(url = it)
                } ?: listOf()
            )
        }
        binding.actionIcon.setOnClickListener {
            // Closes the activity directly only if onBackPressed did not take over with the
            // discard popup.
            if (sourceUrl.isNullOrBlank()) {
                if (!onBackPressed()) activity?.finish()
            }
        }
        binding.avatarIcon.setOnClickListener {
            // backDialog is assigned here before show, which it needs because it is lateinit.
            // Confirming dismisses it and navigates to the URL creation screen.
            backDialog = DialogBuilder.buildTwoBtnDialogNew(
                context,
                requireContext().getString(R.string.details_back_dialog_title_2),
                requireContext().getString(R.string.details_back_dialog_message_3),
                requireContext().getString(R.string.details_back_dialog_ok)
            ) {
                backDialog.dismiss()
                NavHostFragment
                    .findNavController(this)
                    .navigate(ShortPostCreationFragmentDirections.shortPostToUrlCreation())
            }

            backDialog.show()
        }
    }

    private fun handleUGCShortPostCard() {
        activity?.intent?.let {
            // The prompt and source are read on every view creation, but the intent card is copied
            // only the first time.
            videoPrompt = it.getSerializableExtra("video_prompt") as VideoPrompt?
            source = it.getStringExtra("source")
            if (!cardInitialized) (it.getSerializableExtra("short_post_content") as? UGCShortPostCard)?.apply {
                // Keeps its own copy() of the card, then mirrors its images into the selection and
                // its picked location into the location model.
                viewModel.card = copy()

                val selectedImages = viewModel.card.imageList.map { d -> ImageInfo(d.url) }.toSet()
                selectedImageModel.selectedImages.value = LinkedHashSet(selectedImages)

                viewModel.card.pickedLocation?.let { location ->
                    locationModel.selected.value = PickedLocation.toVideoLocation(location)
                }
            }

            viewModel.contentForSummary = it.getStringExtra("repost_content")
            topicId = it.getStringExtra("topic_id")
            // A non-empty topic id, or the "reaction_channel" source, sets needWaitForResult. Only
            // the topic id is also stored.
            if (!TextUtils.isEmpty(topicId)) {
                viewModel.needWaitForResult = true
                viewModel.topic_id = topicId
            }
            if ("reaction_channel" == source) {
                viewModel.needWaitForResult = true
            }
            topicTitle = it.getStringExtra("topic_title")
            // The topic footer appears only when both the id and the title are present. Tapping it
            // opens the topic detail screen.
            if (TextUtils.isEmpty(topicId) || TextUtils.isEmpty(topicTitle)) {
                binding.footerText.visibility = View.GONE
            } else {
                binding.footerText.visibility = View.VISIBLE
                binding.footerText.text = topicTitle
                binding.footerText.setOnClickListener {
                    TopicDetailActivity.launchTopicDetail(requireActivity(), topicId!!, topicTitle)
                }
            }
        }

        // The prompt's hashtag prefills the input only while the input is empty.
        if (binding.inputText.text.isNullOrEmpty()) {
            videoPrompt?.let { binding.inputText.setText(it.hashTag) }
        }
    }

    /**
     * frameFour doubles as the "upload in progress" flag that onBackPressed checks.
     */
    private fun hideLoadingAnim() {
        binding.frameFour.visibility = View.GONE
    }

    private fun showLoadingAnim() {
        binding.frameFour.visibility = View.VISIBLE
    }

    private fun updatePostBtnStatus() {
        // Only text counts: a post with images but blank text stays disabled.
        binding.descriptionText.isEnabled = !binding.inputText.text.isNullOrBlank()
    }

    private fun updateSelectedImages(images: List<ImageInfo>) {
        // The second argument tells the adapter whether the card has a source URL.
        adapter.updateSelectedImages(images, !viewModel.card.sourceUrl.isNullOrEmpty())
    }

    /**
     * Returns true only when the back press was handled by showing the discard popup. It returns
     * false with no context, with nothing entered, or during an upload, where it shows a toast.
     * Any non-null selection, even an empty set, counts as entered content.
     */
    fun onBackPressed(): Boolean {
        if (context == null) {
            return false
        }
        if (!binding.inputText.text.isNullOrEmpty() || selectedImageModel.selectedImages.value != null || locationModel.selected.value != null) {
            if (binding.frameFour.visibility == View.VISIBLE) {
                ToastUtils.showToast(Toast.LENGTH_LONG, getString(R.string.upload_msg_tips))
                return false
            }
            // The popup is built once and reused, since isDestroyOnDismiss is false.
            if (mPopupView == null) {
                val popupInfo = PopupInfo().apply {
                    isDismissOnBackPressed = true
                    isDismissOnTouchOutside = true
                    hasShadowBg = true
                    atView = null
                    hasBlurBg = false
                    isRequestFocus = true
                    popupAnimation = null
                    isCenterHorizontal = false
                    isMoveUpToKeyboard = true
                    enableDrag = true
                    isDestroyOnDismiss = false
                    isLightStatusBar = false
                    shadowBgColor = 0
                    offsetY = 0
                    // Later assignments override the earlier ones, so the back key does not
                    // dismiss the popup, while a touch outside does.
                    isDismissOnBackPressed = false
                    isDismissOnTouchOutside = true
                }

                mPopupView = ShortPostDiscardPopupView(requireContext(), mListener).apply {
                    this.popupInfo = popupInfo
                }
            }
            if (mPopupView != null) {
                // A popup that is already showing is not shown again, but the press still counts
                // as handled.
                if (!(mPopupView?.isShow ?: false)) {
                    mPopupView?.show()
                }
                return true
            }
            return false
        }
        return false
    }
}

/*
 * Runs a screen for writing a short post with optional images, keeping the chosen image set in the
 * activity-scoped SelectImageViewModel and sending uploads through ShortPostCreationViewModel.
 * onViewCreated reads the topic arguments, wires the text field, the image strip and the post
 * button, then restores a cached draft whose topic matches. The image picker returns a JSON list
 * that replaces the shared LiveData value, and the observer on that value redraws the strip. A
 * post hides the keyboard, shows the loading state and calls uploadOrEdit; on success the activity
 * finishes with ids in its result, while onBackPressed saves text and images to GlobalDataCache.
 */
package com.renteto.feature.videocreator.article.pop

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ShadowSearchListBinding
import com.google.android.gms.common.util.CollectionUtils
import com.google.gson.reflect.TypeToken
import com.renteto.android.compo.viewgroup.framelayout.snackbar.SnackbarHelper
import com.renteto.data.GlobalDataCache
import com.renteto.data.video.ImageInfo
import com.renteto.data.video.ShortPostDraft
import com.renteto.feature.images.SimpleImagePreviewActivity
import com.renteto.feature.videocreator.R
import com.renteto.feature.videocreator.article.SelectedImageAdapter
import com.renteto.feature.videocreator.article.ShortPostCreationViewModel
import com.renteto.feature.videocreator.image.preview.ImageActionDelegate
import com.renteto.feature.videocreator.image.select.ImageSelectActivity
import com.renteto.nbui.arch.BaseBindingFragment
import debounce.ClickDebounce
import app.work3.DisplayUtils
import keyboard.KeyboardUtils2
import app.util.GsonHolder
import app.work3.MainThreadHandler

class SimpleShortPostCreationFragment : BaseBindingFragment<ShadowSearchListBinding>() {

    /**
     * Both models are scoped to the host activity, so other fragments of that activity see the
     * same state.
     */
    private val viewModel by activityViewModels<ShortPostCreationViewModel>()
    private val selectedImageModel by activityViewModels<SelectImageViewModel>()
    private var topicId: String? = null
    private var topicTitle: String? = null
    /**
     * Assigned only in handleImageSelection when the card has no sourceUrl; updateSelectedImages
     * must not run before that.
     */
    private lateinit var adapter: SelectedImageAdapter

    @SuppressLint("InvalidFragmentVersionForActivityResult")
    private val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // This key matches the one onSelectImageButtonClicked uses to send the current
            // selection.
            result.data?.getStringExtra("image_select_list")?.let { jsonStr ->
                val list = GsonHolder.fromJsonType<ArrayList<ImageInfo>>(
                    jsonStr,
                    object : TypeToken<ArrayList<ImageInfo>>() {}.type
                )
                // LinkedHashSet drops equal entries but keeps the order the picker returned.
                val images = LinkedHashSet(list)
                selectedImageModel.selectedImages.value = images
            }
            binding.searchInput.requestFocus()
        }
    }

    override fun inflateViewBinding(inflater: LayoutInflater) =
        ShadowSearchListBinding.inflate(inflater)

    private fun handleImageSelection() {
        // Image picking is wired only when the card has no sourceUrl; otherwise searchIcon gets no
        // listener and the strip is never set up.
        if (viewModel.card.sourceUrl.isNullOrEmpty()) {
            val onAddClick = View.OnClickListener {
                onSelectImageButtonClicked()
            }
            binding.searchIcon.setOnClickListener(onAddClick)
            // The same onAddClick goes to the icon and to the adapter, so both open the picker.
            adapter = SelectedImageAdapter(DisplayUtils.dpToPx(60), object : ImageActionDelegate {
                override fun onClicked(item: ImageInfo, position: Int) {
                    val intent = Intent(requireActivity(), SimpleImagePreviewActivity::class.java)
                    intent.putExtra("image_file_path", item.path)
                    startActivity(intent)
                }

                override fun onRemoved(item: ImageInfo, position: Int) {
                    selectedImageModel.onRemoved(item, position)
                }
            }, onAddClick)
            binding.recyclerView.adapter = adapter
            binding.recyclerView.layoutManager =
                LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            updateShowSelectImageList()
            // Renders any selection that already exists before the observer is attached.
            selectedImageModel.selectedImages.value?.let {
                updateSelectedImages(it.toMutableList())
            }
            selectedImageModel.selectedImages.observe(viewLifecycleOwner) { images ->
                updateShowSelectImageList()
                // An empty or null set only hides the strip; the adapter is not given an empty
                // list.
                if (!CollectionUtils.isEmpty(images)) {
                    updateSelectedImages(images!!.toMutableList())
                }
            }
        }
    }

    private fun onSelectImageButtonClicked() {
        val isFromUgcCard = viewModel.card.sourceUrl.isNullOrEmpty().not()
        val intent = Intent(activity, ImageSelectActivity::class.java)
        // The limit is 5 when the card has a sourceUrl and 6 otherwise.
        intent.putExtra(
            "image_max_select",
            if (isFromUgcCard) 5 else 6
        )
        selectedImageModel.selectedImages.value?.let { images ->
            intent.putExtra(
                "image_select_list",
                ArrayList(images)
            )
        }
        launcher.launch(intent)
    }

    private fun handlePostButton() {
        binding.shadowLayout.setOnClickListener {
            // Ignore a tap that comes within 800 ms of the previous one
            val now = System.currentTimeMillis()
            // lastClickTime lives in the shared ClickDebounce object and is updated even on an
            // ignored tap. For taps at 0, 500 and 1400 ms, the second is dropped (500 < 800) and
            // the third is accepted (900 since the second).
            val isFastClick = now - ClickDebounce.lastClickTime < 800L
            ClickDebounce.lastClickTime = now
            if (isFastClick) return@setOnClickListener
            // An empty title stops here, before the loading state is shown.
            if (TextUtils.isEmpty(binding.searchInput.text)) {
                SnackbarHelper.show(R.string.error_empty_title)
                return@setOnClickListener
            }
            KeyboardUtils2.hideKeyboard(binding.shadowLayout)
            showLoadingAnim()
            // The error callback gets an error text, and the success callback takes no argument.
            viewModel.uploadOrEdit(
                requireContext(),
                "",
                binding.searchInput.text.toString(),
                selectedImageModel.selectedImages.value,
                null,
                null,
                { onUploadError(it) },
                { onUploadSuccess() },
            )
        }
    }

    private fun onUploadError(errorType: String) {
        // Posting to the main thread handler makes the view changes run there, whatever thread the
        // callback came from.
        MainThreadHandler.postDelayed(0L) {
            showUploadMessage(errorType)
        }
    }

    private fun showUploadMessage(message: String) {
        hideLoadingAnim()
        SnackbarHelper.show(message)
    }

    private fun onUploadSuccess() {
        // The loading state stays visible for one second before the screen closes.
        MainThreadHandler.postDelayed(1000L) {
            onUploadFinished()
        }
    }

    private fun onUploadFinished() {
        hideLoadingAnim()
        // Clears the cached draft so a post that was sent is not restored on the next open.
        GlobalDataCache.getInstance().topicShortPostDraft = null
        val intent = Intent()
        intent.putExtra("draftId", viewModel.draftId)
        // The post id, draft id and first image path are added only when the view model has a
        // post_id.
        if (viewModel.post_id.isNullOrEmpty().not()) {
            intent.putExtra("post_id", viewModel.post_id)
            intent.putExtra("post_draft_id", viewModel.draftId)
            selectedImageModel.selectedImages.value?.firstOrNull()?.path?.let { selectedImagePath ->
                intent.putExtra(
                    "image_file_path",
                    selectedImagePath
                )
            }
        }
        // If the fragment is already detached, activity is null and neither call runs.
        activity?.setResult(Activity.RESULT_OK, intent)
        activity?.finish()
    }

    private fun handlePostContent() {
        binding.searchInput.hint = getString(R.string.tell_something_you_saw_during_this_event)
        // Card content fills the field first; a matching cached draft overwrites it later in
        // onViewCreated.
        viewModel.card.content?.let {
            binding.searchInput.setText(it)
        }
    }

    private fun handleUGCShortPostCard() {
        // Only a non-empty topic id makes the view model wait for a result and records the topic.
        if (!topicId.isNullOrEmpty()) {
            viewModel.needWaitForResult = true
            viewModel.topic_id = topicId
        }
    }

    private fun hideLoadingAnim() {
        // The null check runs first, so requireActivity cannot throw here.
        if (activity == null || requireActivity().isFinishing || requireActivity().isDestroyed) {
            return
        }
        binding.bottomShadow.visibility = View.GONE
        binding.titleText.visibility = View.VISIBLE
    }

    private fun showLoadingAnim() {
        if (activity == null || requireActivity().isFinishing || requireActivity().isDestroyed) {
            return
        }
        // The visible bottomShadow with the hidden titleText is the loading state; hideLoadingAnim
        // reverses both.
        binding.bottomShadow.visibility = View.VISIBLE
        binding.titleText.visibility = View.GONE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            topicId = it.getString("topic_id")
            topicTitle = it.getString("topic_title")
        }
        // Order matters: content and image wiring run before the draft restore, so the draft text
        // wins and the observer already sees the restored images.
        handleUGCShortPostCard()
        handlePostContent()
        handleImageSelection()
        handlePostButton()

        // 恢复缓存的UGC 输入内容
        if (GlobalDataCache.getInstance().topicShortPostDraft != null && GlobalDataCache.getInstance().topicShortPostDraft.topicId == topicId) {
            // A null topicId also matches a draft that was saved with a null topicId.
            val topicShortPostDraft = GlobalDataCache.getInstance().topicShortPostDraft
            binding.searchInput.setText(topicShortPostDraft.content)
            // Setting the shared value triggers the observer, which updates the strip when one is
            // wired.
            selectedImageModel.selectedImages.value = topicShortPostDraft.imageList
        }
        binding.searchInput.requestFocus()
    }

    private fun updateSelectedImages(list: MutableList<ImageInfo>) {
        val isFromUgcCard = viewModel.card.sourceUrl.isNullOrEmpty().not()
        adapter.updateSelectedImages(list, isFromUgcCard)
    }

    private fun updateShowSelectImageList() {
        // Both a null value and an empty set hide the strip.
        binding.recyclerView.visibility = if (CollectionUtils.isEmpty(selectedImageModel.selectedImages.value)) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    fun onBackPressed() {
        // The draft is saved every time, even if it is empty, and it is keyed by the current
        // topicId.
        GlobalDataCache.getInstance().topicShortPostDraft = ShortPostDraft(
            topicId, binding.searchInput.text.toString(), selectedImageModel.selectedImages.value
        )
    }

    companion object {
        /**
         * Passing null args leaves topicId and topicTitle null in onViewCreated.
         */
        fun newInstance(args: Bundle?): SimpleShortPostCreationFragment {
            val fragment = SimpleShortPostCreationFragment()
            fragment.arguments = args
            return fragment
        }
    }
}

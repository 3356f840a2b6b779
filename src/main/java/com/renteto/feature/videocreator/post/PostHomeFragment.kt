/*
 * Runs the screen where a user captions a video and publishes it, either as a new post or as an
 * edit of an existing one. Edit mode starts when the hosting activity's intent carries a
 * VideoPostContent; otherwise the draft comes from the navigation arguments. Cover and location
 * choices arrive through activity-scoped view models that other screens share. Posting goes
 * through PostViewModel, and the result returns to the caller through setResult and finish. The
 * binding is assigned in onCreateView, so every other method depends on that having run first.
 */
package com.renteto.feature.videocreator.post

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.navArgs
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.renteto.feature.videocreator.R
import com.renteto.feature.videocreator.VideoCreator
import com.renteto.feature.videocreator.VideoDraftRepository
import com.renteto.feature.videocreator.cover.PostCoverViewModel
import com.renteto.feature.videocreator.data.VideoPrompt
import com.renteto.feature.videocreator.databinding.FragmentPostHomeBinding
import com.renteto.feature.videocreator.location.VideoLocationViewModel
import com.renteto.feature.videocreator.model.VideoPostContent
import com.renteto.feature.videocreator.tracker.VideoTracker
import com.renteto.feature.videocreator.utils.VideoAlbumUtils
import com.renteto.android.compo.viewgroup.framelayout.snackbar.CustomSnackBar

/**
 * Post video main screen.
 */
class PostHomeFragment : Fragment() {

    /**
     * Assigned in onCreateView; reading it before then throws.
     */
    private lateinit var binding: FragmentPostHomeBinding
    /**
     * Scoped to the activity, so a cover or location picked on another screen of the same activity
     * is visible here.
     */
    private val coverImageViewModel: PostCoverViewModel by activityViewModels()
    private val locationViewModel: VideoLocationViewModel by activityViewModels()
    private val viewModel: PostViewModel by activityViewModels()
    private val args: PostHomeFragmentArgs by navArgs()

    /**
     * Caps the caption through an InputFilter and sets the denominator of the counter.
     */
    private var titleMaxLength = 230
    /**
     * Looked up lazily on first use, so it needs the activity to be attached and to host
     * fragment_container by then.
     */
    private val navController: NavController by lazy {
        Navigation.findNavController(
            requireActivity(),
            R.id.fragment_container
        )
    }
    /**
     * Non-null selects edit mode; set once in onViewCreated.
     */
    private var preVideoPostContent: VideoPostContent? = null
    /**
     * Its hashTag pre-fills an empty caption, and its promptId is sent with a new post.
     */
    private var videoPrompt: VideoPrompt? = null

    private fun hideLoadingAnim() {
        binding.progress.visibility = View.GONE
    }

    private fun showLoadingAnim() {
        binding.progress.visibility = View.VISIBLE
    }

    private fun showError(error: Int) {
        CustomSnackBar.make(
            R.layout.layout_roc_custom_snack_bar,
            requireView(),
            0
        ).setMessage(error, null).setCloseAction {
            // do nothing
        }.show()
    }

    private fun updatePostBtnStatus() {
        // Whitespace-only captions keep the button disabled, e.g. "   " gives false.
        binding.postTxt.isEnabled = !binding.tvTitleArea.tvTitle.text.isNullOrBlank()
    }

    private fun updateTextCount() {
        // The counter is hidden for an empty caption, e.g. "hello" shows "5 / 230".
        val textView = binding.tvTitleArea.tvTitleCount
        val content = binding.tvTitleArea.tvTitle.text
        if (content.isNullOrEmpty()) {
            textView.visibility = View.GONE
            return
        }
        textView.visibility = View.VISIBLE
        val textCount = SpannableString("${content.length} / $titleMaxLength")
        // Equality is enough because the length filter stops input from going past the maximum.
        if (content.length == titleMaxLength) {
            // Only the count digits turn red: for "230 / 230" the span covers characters 0 to 3,
            // the length of "230".
            textCount.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        textView.context,
                        R.color.red500
                    )
                ), 0, content.length.toString().length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        textView.text = textCount
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPostHomeBinding.inflate(inflater)
        // Bottom padding equal to the navigation bar height keeps content clear of that bar.
        binding.root.setPadding(
            0,
            0,
            0,
            VideoAlbumUtils.getNavigationBarHeight(
                requireContext()
            )
        )
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Re-applied on every resume, so the bar styling returns after coming back from another
        // screen or app.
        ImmersionBar.with(requireActivity())
            .statusBarColorInt(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.theme_actionbar_bg
                )
            )
            .navigationBarColorInt(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.theme_actionbar_bg
                )
            ).fullScreen(true)
            .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
            .statusBarDarkFont(true)
            .init()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        videoPrompt = activity?.intent?.getSerializableExtra(
            "video_prompt"
        ) as VideoPrompt?
        if (binding.tvTitleArea.tvTitle.text.isNullOrEmpty()) {
            videoPrompt?.let { videoPrompt ->
                binding.tvTitleArea.tvTitle.setText(videoPrompt.hashTag)
            }
        }
        preVideoPostContent = activity?.intent?.getSerializableExtra(
            "video_post_content"
        ) as VideoPostContent?
        val preVideoPostContent = this.preVideoPostContent
        if (preVideoPostContent != null) {
            // Edit mode: the view model is initialised from the existing post and the location
            // view model.
            viewModel.init(preVideoPostContent, locationViewModel)
            // show edit ui
            preVideoPostContent.coverUrl?.let {
                VideoCreator.videoCreator.getFullImageUrl(it, 0)
                    ?.let { coverUrl ->
                        VideoCreator.videoCreator.loadImage(
                            requireContext(),
                            binding.ivCoverArt,
                            coverUrl
                        )
                    }
            }
            // The text watcher is attached further down, so this setText triggers no update; the
            // two calls below refresh the button and counter by hand.
            binding.tvTitleArea.tvTitle.setText(preVideoPostContent.title)
            binding.ivCoverBottomTv.visibility = View.GONE
            // Shares the post's saved location with the location screen.
            locationViewModel.selected.value = preVideoPostContent.location
            // update ui
            updatePostBtnStatus()
            updateTextCount()
            binding.closeBtn.setImageResource(R.drawable.baseline_close_24)
        } else {
            // new video prepare
            val draft = args.videoDraft
            val encode = draft?.processed
            // A new post needs both the draft and its processed output; if either is missing, the
            // screen navigates back.
            if (draft == null || encode == null) {
                // invalid -> exit
                navController.navigateUp()
            } else {
                viewModel.init(draft, encode, coverImageViewModel, locationViewModel)
            }
            // edit cover
            coverImageViewModel.cover.observe(viewLifecycleOwner) {
                // Cover updates that carry no bitmap are ignored.
                it.image?.let { bitmap -> binding.ivCoverArt.setImageBitmap(bitmap) }
            }
            binding.ivCoverArt.setOnClickListener {
                // This progress overlay is hidden again only in the success callback of a new
                // post.
                binding.progressView.visibility = View.VISIBLE
                navController.navigate(
                    PostHomeFragmentDirections.actionPostHomeToSelectCover()
                )
            }
            // The default is applied only when nothing is chosen, so a choice made on the location
            // screen is kept when this view is recreated.
            if (locationViewModel.selected.value == null) {
                locationViewModel.selected.value = locationViewModel.defaultSelected.value
            }
            binding.closeBtn.setImageResource(R.drawable.baseline_arrow_back_24)
        }
        // back
        binding.closeBtn.setOnClickListener {
            // navigateUp returns false when there is nothing to go back to, so the whole activity
            // closes instead.
            if (!navController.navigateUp()) {
                // failed
                requireActivity().finish()
            }
        }
        // ui
        binding.tvTitleArea.tvTitle.run {
            hint = getString(com.renteto.feature.videocreator.R.string.video_caption_hint)
            filters = arrayOf(InputFilter.LengthFilter(titleMaxLength))
            setFont(getString(R.string.nb_text_semi_bold_font_family))
            textSize = 16f
            // Keeps the Post button and the counter in step with every edit.
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                    // do nothing
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // do nothing
                }

                override fun afterTextChanged(s: Editable?) {
                    updatePostBtnStatus()
                    updateTextCount()
                }
            })
        }
        // A location change re-checks the button, though the result still depends only on the
        // caption.
        locationViewModel.selected.observe(viewLifecycleOwner) {
            updatePostBtnStatus()
        }
        binding.postBtn.setOnClickListener {
            showLoadingAnim()
            // The local copy shadows the field; in edit mode the content object is updated in
            // place and then sent, and the result arrives through updateSuccess.
            if (preVideoPostContent != null) {
                val location = locationViewModel.selected.value
                preVideoPostContent?.let { content ->
                    content.title = binding.tvTitleArea.tvTitle.text.toString()
                    content.location = location
                    viewModel.updateVideoPost(content)
                }
            } else {
                // new post
                viewModel.postVideo(
                    binding.tvTitleArea.tvTitle.text.toString(),
                    videoPrompt?.promptId,
                    {
                        activity?.let { activity ->
                            hideLoadingAnim()
                            binding.progressView.visibility = View.GONE
                            val data = Intent()
                            viewModel.getDraftId()?.let {
                                data.putExtra("draftId", it)
                            }
                            activity.setResult(
                                RESULT_OK,
                                data
                            )
                            activity.finish()
                        }
                        // Runs even when the fragment no longer has an activity.
                        VideoDraftRepository.clear()
                    },
                    {
                        showError(R.string.error_post)
                        hideLoadingAnim()
                    })
                // Reported straight after postVideo is called, without waiting for its callbacks.
                VideoTracker.reportUgcEnterMetadata(draftId = viewModel.getDraftId())
            }
        }
        viewModel.error.observe(viewLifecycleOwner) {
            // Null values are skipped; any other value is passed to showError as the message.
            it?.let {
                showError(it)
                hideLoadingAnim()
            }
        }
        viewModel.updateSuccess.observe(viewLifecycleOwner) {
            it?.let {
                hideLoadingAnim()
                activity?.let { activity ->
                    val data = Intent()
                    // Returns the edited content to the caller under the same key it was read
                    // from.
                    data.putExtra(
                        "video_post_content",
                        preVideoPostContent
                    )
                    activity.setResult(RESULT_OK, data)
                    activity.finish()
                }
            }
        }
    }
}

/*
 * Shows a non-modal upload status banner at the top of the screen for one draft, driven by the
 * activity-scoped UploadingViewModel. onCreate passes the draft id from the arguments to the view
 * model and dismisses the dialog if the view model rejects it. onViewCreated observes state and
 * progress, loads the cover image and then starts the upload. Each terminal state sets the title,
 * description and action button, schedules a dismissal after three seconds and refreshes one tab
 * of the me page chosen by draft type. Two companion fields keep upload state that outlives any
 * single dialog instance.
 */
package com.renteto.feature.videocreator.uploading

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.shape.ShapeAppearanceModel
import com.renteto.feature.videocreator.R
import com.renteto.feature.videocreator.VideoCreator
import com.renteto.feature.videocreator.UgcContentType
import com.renteto.feature.videocreator.databinding.FragmentDialogUploadingBinding
import com.renteto.feature.videocreator.draft.UgcCommunityPostDraft
import app.work3.DisplayUtils

class UploadingDialogFragment : DialogFragment() {

    private lateinit var binding: FragmentDialogUploadingBinding
    /**
     * Scoped to the host activity, so this dialog and the activity share one view model instance.
     */
    private val viewModel: UploadingViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.TopDialog)
        // A missing argument becomes an empty id and is still passed to the view model, which
        // decides whether the dialog continues.
        val draftId = arguments?.getString(KEY_DRAFT_ID) ?: ""
        if (!viewModel.initWithDraftId(draftId)) {
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDialogUploadingBinding.inflate(inflater)
        return binding.root
    }

    /**
     * Runs on every resume and places the window at the top-start, full width and 8dp below the
     * top. The two flags send touches outside the dialog to the windows behind it, while the
     * dialog is still told about them.
     */
    override fun onResume() {
        super.onResume()
        dialog?.window?.setGravity(Gravity.TOP or Gravity.START)
        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH)
        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
        // The changed attributes are assigned back to the window at the end, because that
        // assignment is what applies them.
        val windowParams = dialog?.window?.attributes
        windowParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        windowParams?.y = DisplayUtils.dpToPx(8)
        dialog?.window?.attributes = windowParams
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The bar starts at 0 until the first progress value arrives.
        binding.progressbar.progress = 0
        viewModel.state.observe(this) { state ->
            when (state) {
                UploadingViewModel.State.UPLOADING -> {
                    // Set only for community post drafts whose upload starts outside an activity
                    // the helper reports as HomeActivity. It is cleared again on completion or
                    // error.
                    if (viewModel.draft is UgcCommunityPostDraft && !VideoCreator.videoCreator.checkActivityName(requireActivity(), "HomeActivity")) {
                        shouldShowUploadingDialogFragmentInHomeActivity = true
                    }
                    // Records the draft being uploaded. Neither terminal branch clears it.
                    currentDraftId = viewModel.draftId
                    binding.title.setText(R.string.uploading_title)
                    binding.desc.setText(R.string.uploading_desc)
                    binding.title.setTextColor(ContextCompat.getColor(requireContext(), R.color.video_creator_nb_text_primary))
                    binding.action.visibility = View.GONE
                }
                // Both success states share this UI. The click handler tells them apart by reading
                // state.value when the button is tapped.
                UploadingViewModel.State.COMPLETED,
                UploadingViewModel.State.GENERATED_DOC_ID -> {
                    shouldShowUploadingDialogFragmentInHomeActivity = false
                    binding.title.setText(R.string.uploading_success_title)
                    binding.desc.setText(
                        if (viewModel.draft?.type == UgcContentType.VIDEO) {
                            R.string.uploading_success_video_desc
                        } else {
                            R.string.uploading_success_post_desc
                        }
                    )
                    binding.title.setTextColor(ContextCompat.getColor(requireContext(), R.color.video_creator_nb_text_primary))

                    binding.action.apply {
                        // Made visible only when the draft asks for it. Otherwise its visibility
                        // is left as it was.
                        if (viewModel.draft?.showViewButton == true) {
                            visibility = View.VISIBLE
                            setText(R.string.view)
                        }
                        setOnClickListener {
                            // Only a community draft that has a generated doc id gets a deep link.
                            // Every other case opens the me page.
                            if (viewModel.state.value == UploadingViewModel.State.GENERATED_DOC_ID && viewModel.draft?.type == UgcContentType.COMMUNITY) {
                                val docId = viewModel.draft?.docId
                                val intent = Intent(Intent.ACTION_VIEW).apply {
                                    // Sources "tab" and "tab_header" link to the community tab,
                                    // and a source starting with "channel_" links to the channel
                                    // tab. The doc id is passed both as force_community_id and as
                                    // part.
                                    if ((viewModel.draft as? UgcCommunityPostDraft)?.source == "tab" ||
                                        (viewModel.draft as? UgcCommunityPostDraft)?.source == "tab_header"
                                    ) {
                                        data = Uri.parse("dalnelin://home?tab=community&force_community_id=$docId&part=$docId")
                                    } else {
                                        val source = (viewModel.draft as? UgcCommunityPostDraft)?.source
                                        if (source != null &&
                                            source.startsWith("channel_")
                                        ) {
                                            data = Uri.parse("dalnelin://home?tab=channel&channel=k122728&force_community_id=$docId&part=$docId")
                                        } else {
                                            // A null or unmatched source falls back to the me
                                            // page.
                                            viewModel.goToMePage(requireContext())
                                            dismiss()
                                            // Leaves the click lambda, so startActivity is never
                                            // called with an intent that has no data.
                                            return@setOnClickListener
                                        }
                                    }
                                }
                                startActivity(intent)
                                dismiss()
                            } else {
                                viewModel.goToMePage(requireContext())
                                dismiss()
                            }
                        }
                    }
                    binding.progressbar.progress = 100
                    // Auto-dismisses after 3000 ms. The isAdded check skips this if the dialog is
                    // already gone, for example after the button was tapped.
                    // dismissAllowingStateLoss lets it run even after state has been saved.
                    view.postDelayed({
                        if (isAdded) {
                            dismissAllowingStateLoss()
                        }
                    }, 3000)
                    // Refreshes the matching me-page tab so it shows the finished upload.
                    refreshMePage()
                }
                UploadingViewModel.State.ERROR -> {
                    shouldShowUploadingDialogFragmentInHomeActivity = false
                    binding.title.setText(R.string.uploading_error_title)
                    binding.desc.setText(R.string.uploading_error_desc)
                    binding.title.setTextColor(ContextCompat.getColor(requireContext(), R.color.uploading_error_title))
                    binding.action.apply {
                        visibility = View.VISIBLE
                        setText(R.string.view)
                        setOnClickListener {
                            viewModel.goToMePage(requireContext())
                            dismiss()
                        }
                    }
                    // The bar is reset to 0 on error instead of showing partial progress.
                    binding.progressbar.progress = 0
                    view.postDelayed({
                        if (isAdded) {
                            dismissAllowingStateLoss()
                        }
                    }, 3000)
                    refreshMePage()
                }
                else -> {}
            }
        }

        // Animates to each new value that the view model emits.
        viewModel.progress.observe(this) { progress ->
            binding.progressbar.setProgress(progress, true)
        }

        val draft = viewModel.draft
        // A null draft counts as having no cover path, so the image is hidden.
        if (!draft?.coverImagePath.isNullOrBlank()) {
            binding.image.visibility = View.VISIBLE
            binding.image.shapeAppearanceModel = ShapeAppearanceModel.builder()
                .setAllCornerSizes(DisplayUtils.cornerUnit() * 4)
                .build()
            // Loads the cover downscaled to 200x200 instead of at full size.
            Glide.with(requireContext())
                .load(viewModel.draft?.coverImagePath)
                .apply(RequestOptions().override(200, 200))
                .into(binding.image)
        } else {
            binding.image.visibility = View.GONE
        }
        // Starts the upload after both observers are registered, and refreshes the me page at the
        // start as well as at the end.
        viewModel.startUploading(requireContext())
        refreshMePage()
    }

    /**
     * Chooses the tab by draft type. Other types and a null draft refresh nothing.
     */
    private fun refreshMePage() {
        when {
            viewModel.draft?.type == UgcContentType.SHORT_POST -> VideoCreator.videoCreator.refreshPostTabInMePage()
            viewModel.draft?.type == UgcContentType.VIDEO -> VideoCreator.videoCreator.refreshVideoTabInMePage()
            viewModel.draft?.type == UgcContentType.COMMUNITY -> VideoCreator.videoCreator.refreshCommunityTabInMePage()
        }
    }

    companion object {

        const val KEY_DRAFT_ID = "draftId"

        const val TAG = "UploadingDialogFragment"

        /**
         * Kept in the companion, so the value outlives the dialog instance that set it.
         */
        @JvmStatic
        var shouldShowUploadingDialogFragmentInHomeActivity = false

        /**
         * Holds the id of the last draft that reached UPLOADING. It starts empty.
         */
        @JvmStatic
        var currentDraftId = ""

        @JvmStatic
        fun newInstance(draftId: String) = UploadingDialogFragment().apply {
            arguments = Bundle().apply {
                putString(KEY_DRAFT_ID, draftId)
            }
        }

        @JvmStatic
        fun startFromActivityResult(intent: Intent?, fm: FragmentManager) {
            intent ?: return
            val draftId = intent.getStringExtra(KEY_DRAFT_ID) ?: return
            newInstance(draftId).show(fm, TAG)
        }
    }
}

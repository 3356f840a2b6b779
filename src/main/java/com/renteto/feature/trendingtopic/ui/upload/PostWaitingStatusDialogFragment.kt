/*
 * Shows a non-modal card pinned to the top of the screen that follows the upload of one post. Its
 * state comes from a view model shared with the hosting activity. onCreate reads the post id and
 * image path from the arguments, and onCreateView builds the binding by hand. onViewCreated then
 * subscribes to the view model's state, and each change rewrites the texts, the action button and
 * the progress, and logs a status event. On success the card offers a jump to the new post, and on
 * failure it offers a retry; either way it closes itself after three seconds.
 */
package com.renteto.feature.trendingtopic.ui.upload

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ProgressBar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import app.ui.binding.ProgressCardBinding
import androidx.core.content.ContextCompat
import com.google.android.material.imageview.ShapeableImageView
import com.renteto.android.compo.view.textview.NBUIFontTextView
import com.renteto.android.compo.viewgroup.framelayout.shadowlayout.NBUIShadowLayout
import com.renteto.data.GlobalDataCache
import com.renteto.feature.home.HomeActivity
import com.renteto.feature.home.tab.channel.HomeChannelFragment
import com.renteto.feature.trendingtopic.ui.detail.TopicDetailActivity
import com.renteto.feature.videocreator.R
import app.work3.DisplayUtils
import app.ads.EventParams
import app.analytics3.EventRouter
import app.analytics3.TrackingEvent2
import androidx.viewbinding.ViewBindings
class PostWaitingStatusDialogFragment : DialogFragment() {
    /**
     * Assigned only in onCreateView; as a lateinit property, reading it earlier throws.
     */
    private lateinit var binding: ProgressCardBinding
    /**
     * Scoped to the activity, so the upload state is shared with the host and outlives this dialog
     * instance.
     */
    private val viewModel by activityViewModels<PostWaitingStatusViewModel>()
    private var imagePath: String? = null
    /**
     * Kept as one instance so onRetryClick can cancel exactly the delayed dismissal posted by the
     * error state.
     */
    private val dismissRunnable = Runnable { dismissIfAdded() }

    companion object {
        const val TAG = "PostWaitingStatusDialogFragment"

        /**
         * Create a new instance of [PostWaitingStatusDialogFragment] with the given [postId].
         */
        @JvmStatic
        fun newInstanceWithPostId(postId: String, imagePath: String? = null): PostWaitingStatusDialogFragment {
            return PostWaitingStatusDialogFragment().apply {
                // The keys must match the ones read back in onCreate; a null imagePath is stored
                // as null and later hides the cover image.
                arguments = Bundle().apply {
                    putString("post_id", postId)
                    putString("image_file_path", imagePath)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.TopDialog)
        imagePath = arguments?.getString("image_file_path")
        val postId = arguments?.getString("post_id")
        // A missing or empty id, or initWithPostId returning false, closes the dialog before any
        // view is built.
        if(postId.isNullOrEmpty() ||
            !viewModel.initWithPostId(postId)){
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent because the dialog window supplies the container.
        val view = inflater.inflate(R.layout.progress_card, null, false)
        // Id of the first required child view that could not be found
        var missingId = R.id.action_text
        // The five required children are looked up in a fixed order, and missingId is moved
        // forward before each lookup. If actionText and subtitleText exist but coverImage does
        // not, the exception names cover_image.
        val actionText = ViewBindings.findChildViewById<View>(view, R.id.action_text) as NBUIFontTextView?
        if (actionText != null) {
            missingId = R.id.subtitle_text
            val subtitleText = ViewBindings.findChildViewById<View>(view, R.id.subtitle_text) as NBUIFontTextView?
            if (subtitleText != null) {
                missingId = R.id.cover_image
                val coverImage = ViewBindings.findChildViewById<View>(view, R.id.cover_image) as ShapeableImageView?
                if (coverImage != null) {
                    missingId = R.id.progress_bar
                    val progressBar = ViewBindings.findChildViewById<View>(view, R.id.progress_bar) as ProgressBar?
                    if (progressBar != null) {
                        missingId = R.id.title_text
                        val titleText = ViewBindings.findChildViewById<View>(view, R.id.title_text) as NBUIFontTextView?
                        if (titleText != null) {
                            // Casting the root assumes the layout's top element is an
                            // NBUIShadowLayout; any other root throws ClassCastException.
                            binding = ProgressCardBinding(
                                view as NBUIShadowLayout,
                                actionText,
                                subtitleText,
                                coverImage,
                                progressBar,
                                titleText
                            )
                            return binding.root
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onResume() {
        super.onResume()
        // Redone on every resume. The window sits at the top start, full width and 8 dp down.
        // FLAG_NOT_TOUCH_MODAL lets touches outside the card reach the window behind it.
        dialog?.window?.apply {
            setGravity(Gravity.TOP or Gravity.START)
            addFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH)
            addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
            // attributes is assigned back so the window applies the changed width and offset; if
            // attributes is null it stays null.
            attributes = attributes?.let {
                it.width = ViewGroup.LayoutParams.MATCH_PARENT
                it.y = DisplayUtils.dp(8)
                it
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Idle look shown until the first state arrives.
        binding.progressBar.progress = 0
        binding.actionText.apply {
            visibility = View.INVISIBLE
        }
        // Cover image
        if(!imagePath.isNullOrEmpty()){
            binding.coverImage.visibility = View.VISIBLE
            // If decoding fails, decodeFile returns null and the image view shows nothing.
            val bitmap = BitmapFactory.decodeFile(imagePath)
            binding.coverImage.setImageBitmap(bitmap)
        }else{
            binding.coverImage.visibility = View.GONE
        }
        // Observe view model
        viewModel.getState().observe(this) {
            onStateChanged(view, it)
        }
    }

    /**
     * A null state, or any state other than the three handled, leaves the card unchanged.
     */
    private fun onStateChanged(view: View, state: PostWaitingStatusViewModel.State?) {
        when (state) {
            PostWaitingStatusViewModel.State.COMPLETED -> {
                // Success state
                binding.titleText.setText(R.string.uploading_success_title)
                binding.subtitleText.setText(R.string.uploading_success_post_desc)
                binding.titleText.setTextColor(ContextCompat.getColor(requireContext(), R.color.video_creator_nb_text_primary))
                binding.actionText.apply {
                    visibility = View.VISIBLE
                    setText(R.string.topic_uploading_success_title)
                    setOnClickListener(::onSuccessClick)
                }
                binding.progressBar.progress = 100
                // After three seconds, onSuccessTimeout closes the card and, inside a topic detail
                // screen, forwards the new post's id.
                view.postDelayed(::onSuccessTimeout, 3000)
                reportPostStatus("success")
            }

            PostWaitingStatusViewModel.State.UPLOADING -> {
                // Loading state
                binding.titleText.setText(R.string.uploading_title)
                binding.subtitleText.setText(R.string.uploading_desc)
                binding.titleText.setTextColor(ContextCompat.getColor(requireContext(), R.color.video_creator_nb_text_primary))
                binding.actionText.visibility = View.GONE
            }

            PostWaitingStatusViewModel.State.ERROR -> {
                // Error state
                binding.titleText.setText(R.string.uploading_error_title)
                binding.subtitleText.setText(R.string.uploading_error_desc)
                binding.titleText.setTextColor(ContextCompat.getColor(requireContext(), R.color.uploading_error_title))
                binding.actionText.apply {
                    visibility = View.VISIBLE
                    setText(R.string.retry)
                    setOnClickListener(::onRetryClick)
                }
                binding.progressBar.progress = 0
                // Dismiss dialog after 3 seconds
                view.postDelayed(dismissRunnable, 3000)
                reportPostStatus("failed")
            }
            else -> {}
        }
    }

    private fun onRetryClick(view: View) {
        // The runnable was posted on the view passed to onStateChanged, which is the binding root
        // returned by onCreateView, so removing it here cancels the pending dismissal.
        binding.root.removeCallbacks(dismissRunnable)
        viewModel.retryGetPostDocId()
    }

    /**
     * The action depends on the host activity. A topic detail screen receives the doc id, which is
     * asserted non-null here. In the home screen the id goes into the global cache, and channel
     * k122727 is then refreshed if it is showing or opened if not. Any other host just closes the
     * card.
     */
    private fun onSuccessClick(view: View) {
        val parent = activity
        if (parent is TopicDetailActivity) {
            parent.onPostCreatedSuccess(viewModel.docId!!)
        } else if (parent is HomeActivity) {
            GlobalDataCache.getInstance().forceDocIdForReactionFeed = viewModel.docId
            val currentFragment = parent.getmCurrentFragment()
            if (currentFragment is HomeChannelFragment) {
                currentFragment.apply {
                    if (this.getCurrentChannelId() == "k122727") {
                        // The last argument is the cached list fragment at the pager's current
                        // position, or null when there is no adapter.
                        updateCurrentNewsList(
                            true, false, 21,
                            this.getPagerAdapter()
                                ?.getCachedNewsListFragment(this.getPagerPosition())
                        )
                    } else {
                        goToChannel("k122727", null, true);
                    }
                }
            }
        }
        dismiss()
    }

    /**
     * Dismisses only while attached, using the state-loss variant because this delayed call can
     * run after state is saved. If the fragment is already detached, activity is null and the
     * forward is skipped.
     */
    private fun onSuccessTimeout() {
        if (isAdded) {
            dismissAllowingStateLoss()
        }
        // Forward user to post detail page
        val parent = activity
        if (parent is TopicDetailActivity) {
            parent.onPostCreatedSuccess(viewModel.docId!!)
        }
    }

    /**
     * Run by the delayed runnable, which may fire after the fragment has been removed.
     */
    private fun dismissIfAdded() {
        if (isAdded) {
            dismissAllowingStateLoss()
        }
    }

    private fun reportPostStatus(status: String) {
        // Sends the status under the key status with the post-send-status event; onStateChanged
        // passes "success" or "failed".
        val objectData = EventParams.create("status", status)
        EventRouter.logEventWithDefaults(TrackingEvent2.POST_SEND_STATUS, objectData, 4)
    }

}

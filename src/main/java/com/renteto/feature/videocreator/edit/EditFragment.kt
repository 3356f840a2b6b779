/*
 * Shows a preview of a video draft with a read-only playback bar and lets the user go back, trim a
 * lone clip, or continue to posting. onViewCreated takes the draft from the navigation arguments
 * and leaves the screen if it has no clips. It then sizes the seek bar to the total clip duration,
 * wires the buttons and reports a tracking event. onResume starts the player's position tracker,
 * feeds each position into the seek bar and plays the draft. Next either saves an already
 * processed draft and goes to the post screen, or hands the draft to VideoEditor with this
 * fragment as listener, whose callbacks post their UI work with runOnUiThread.
 */
package com.renteto.feature.videocreator.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.navigation.Navigation.findNavController
import androidx.navigation.fragment.navArgs
import com.renteto.feature.videocreator.R
import com.renteto.feature.videocreator.VideoCreator
import com.renteto.feature.videocreator.VideoDraftRepository
import com.renteto.feature.videocreator.databinding.FragmentEditOptionsBinding
import com.renteto.feature.videocreator.model.VideoClip
import com.renteto.feature.videocreator.model.VideoDraft
import com.renteto.feature.videocreator.player.PlayerFragment
import com.renteto.feature.videocreator.tracker.VideoTracker
import com.renteto.feature.videocreator.utils.VideoAlbumUtils
import com.renteto.nbui.arch.BaseArchFragment
import java.io.File

class EditFragment : BaseArchFragment(), VideoEditor.Listener {

    /**
     * Resolved on first use from the activity's fragment_container host, so navigation runs
     * through the activity-level graph.
     */
    private val navController by lazy { findNavController(requireActivity(), R.id.fragment_container) }
    /**
     * The navArgs delegate builds this lazily from the fragment's arguments through
     * EditFragmentArgs.fromBundle.
     */
    private val navArgs by navArgs<EditFragmentArgs>()
    private lateinit var binding: FragmentEditOptionsBinding
    /**
     * Assigned in onViewCreated; onResume reads this and videoDraft, so both must be set before
     * the fragment resumes.
     */
    private lateinit var playerFragment: PlayerFragment
    private lateinit var videoDraft: VideoDraft
    private lateinit var clips: List<VideoClip>

    /**
     * Built only the first time Next finds an unprocessed draft, so drafts that are already
     * processed never create one.
     */
    private val videoEditor: VideoEditor by lazy {
        VideoEditor(requireContext())
    }

    override fun inflateView(inflater: LayoutInflater): View {
        binding = FragmentEditOptionsBinding.inflate(inflater)
        // Bottom padding equal to the navigation bar height keeps the controls clear of the system
        // bar.
        binding.root.setPadding(0, 0, 0, VideoAlbumUtils.getNavigationBarHeight(requireContext()))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast assumes the playerFragment container holds a PlayerFragment; any other type
        // throws ClassCastException.
        playerFragment = childFragmentManager.findFragmentById(R.id.playerFragment) as PlayerFragment
        videoDraft = navArgs.videoDraft
        // An empty clip list navigates up and returns early, so no button is wired and no tracking
        // event is sent.
        clips = videoDraft.clips.takeIf { it.isNotEmpty() } ?: run {
            navController.navigateUp()
            return
        }

        // Each duration is converted to Int before summing, e.g. 3000 and 4500 give 7500 as the
        // seek bar max; the bar is disabled, so it only displays progress.
        val duration = clips.sumOf { it.metadata.duration.toInt() }
        with(binding.seekProgress) {
            max = duration
            isEnabled = false
        }

        binding.backButton.setOnClickListener {
            navController.navigateUp()
        }

        binding.trimButton.setOnClickListener {
            // Only exactly one clip opens the trim screen; zero or several clips make the button
            // do nothing.
            if (clips.size <= 1) {
                if (clips.size == 1) { // single video
                    binding.progressView.visibility = View.VISIBLE
                    val action = EditFragmentDirections.actionEditOptionsToTrimClip(clips[0])
                    navController.navigate(action)
                }
            }

        }

        binding.nextButton.setOnClickListener {
            // A non-null processed clip means an export already exists for this draft.
            if (videoDraft.processed != null) {
                // draft already processed, skip processing and go to next screen
                binding.progressGroup.visibility = View.GONE
                VideoDraftRepository.saveDraft(videoDraft)

                val action = EditFragmentDirections.actionEditToPost(videoDraft)
                navController.navigate(action)
            } else {
                // process the edits and export the video
                videoEditor.processEdits(videoDraft, this)
                // Shown after processing starts; onAllStepsCompleted hides it again.
                binding.progressGroup.visibility = View.VISIBLE
            }
        }

        // apply lets getUgcProfilePostCount resolve on VideoCreator.videoCreator; the event
        // carries the draft id and the summed duration.
        VideoCreator.videoCreator.apply {
            VideoTracker.reportUgcCreateVideoCompleted(videoDraft.id, duration, getUgcProfilePostCount())
        }

    }

    override fun onResume() {
        super.onResume()
        // Passed true here and false in onPause, so the status bar change applies only while this
        // screen is in front.
        VideoCreator.videoCreator.updateStatusBarColorForAndroid15(requireActivity(),true)
        // Observed with viewLifecycleOwner, so updates stop when the view is destroyed.
        playerFragment.positionTracker.start().observe(viewLifecycleOwner) { position ->
            updateSeekProgress(position)
        }
        playerFragment.play(videoDraft)
    }

    override fun onPause() {
        super.onPause()
        VideoCreator.videoCreator.updateStatusBarColorForAndroid15(requireActivity(), false)
    }

    private fun updateSeekProgress(progress: Long) {
        binding.seekProgress.progress = progress.toInt()
    }

    /**
     * progress is used as a fraction: 0.25 with a max of 100 gives a bar value of 25 and a text
     * argument of 25.0.
     */
    override fun onProgress(progress: Float) {
        if (activity == null || !isAdded) {
            return
        }
        requireActivity().runOnUiThread {
            binding.loadingProgress.visibility = View.VISIBLE
            binding.tvProgress.visibility = View.VISIBLE
            binding.loadingProgress.progress = (binding.loadingProgress.max * progress).toInt()
            binding.tvProgress.text = getString(R.string.video_edit_progress, progress * 100)
        }
    }

    override fun onAllStepsCompleted(outputFile: File?) {
        // A null output file ends the callback with no UI change.
        outputFile ?: return

        if (!isAdded) return

        requireActivity().runOnUiThread {
            binding.progressGroup.visibility = View.GONE

            // create video clip out of output file
            val videoClip = VideoClip(outputFile)
            // Set before saving, so both the stored draft and the one sent to the post screen
            // carry the export, and a later Next press skips processing.
            videoDraft.processed = videoClip
            VideoDraftRepository.saveDraft(videoDraft)

            val action = EditFragmentDirections.actionEditToPost(videoDraft)
            navController.navigate(action)
        }
    }

    /**
     * Like onAllStepsCompleted, a detached fragment is skipped, since requireActivity would throw.
     */
    override fun onFailure(step: VideoEditor.Step) {
        if (!isAdded) return

        requireActivity().runOnUiThread {
            binding.loadingProgress.visibility = View.GONE
            binding.tvProgress.visibility = View.GONE
            // The message uses the step's string form.
            Toast.makeText(requireContext(), "Failed at step $step", Toast.LENGTH_LONG).show()
        }
    }

}

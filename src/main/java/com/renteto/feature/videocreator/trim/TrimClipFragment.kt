package com.renteto.feature.videocreator.trim

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.navigation.Navigation.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.common.collect.Range
import com.renteto.feature.videocreator.R
import com.renteto.feature.videocreator.VideoCreator
import com.renteto.feature.videocreator.cover.CoverImageListAdapter
import com.renteto.feature.videocreator.databinding.FragmentTrimClipBinding
import com.renteto.feature.videocreator.model.VideoClip
import com.renteto.feature.videocreator.model.VideoDraft
import com.renteto.feature.videocreator.player.PlayerFragment
import com.renteto.feature.videocreator.utils.VideoAlbumUtils
import com.renteto.feature.videocreator.utils.getImages
import com.renteto.nbui.arch.BaseArchFragment

/**
 * Trims the single clip of a draft: the range bar over the clip's frames selects the part that is
 * kept, the player plays that part, and Complete keeps it on the clip while Cancel restores the
 * range the clip had.
 */
class TrimClipFragment : BaseArchFragment() {

    private val navController by lazy { findNavController(requireActivity(), R.id.fragment_container) }
    private val navArgs by navArgs<TrimClipFragmentArgs>()
    private lateinit var binding: FragmentTrimClipBinding
    private lateinit var playerFragment: PlayerFragment
    private lateinit var clip: VideoClip
    private var originalRange: Range<Long>? = null

    private val clipAdapter by lazy { createClipAdapter(this) }

    override fun inflateView(inflater: LayoutInflater): View {
        binding = FragmentTrimClipBinding.inflate(inflater)
        binding.root.setPadding(0, 0, 0, VideoAlbumUtils.getNavigationBarHeight(requireContext()))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        playerFragment = childFragmentManager.findFragmentById(R.id.playerFragment) as PlayerFragment
        clip = navArgs.clip
        originalRange = clip.trimmedRange

        binding.imageSeekerBackground.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.imageSeekerBackground.adapter = clipAdapter
        binding.progressbar.visibility = View.GONE

        val duration = clip.metadata.duration
        with(binding.rangeSeeker) {
            setMinValue(0f).setMaxValue(duration.toFloat())
                .setMinStartValue((originalRange?.lowerEndpoint() ?: 0L).toFloat())
                .setMaxStartValue((originalRange?.upperEndpoint() ?: duration).toFloat())
                .apply()
            setOnRangeSeekbarFinalValueListener { minValue, maxValue ->
                clip.trimmedRange = Range.closed(minValue.toLong(), maxValue.toLong())
                playerFragment.play(VideoDraft(clips = listOf(clip)))
            }
        }
        // The position bar only shows where playback is in the kept part.
        binding.positionSeeker.isEnabled = false

        binding.cancelButton.setOnClickListener { handleClick(this, it) }
        binding.completeButton.setOnClickListener { handleClick(this, it) }
    }

    override fun onResume() {
        super.onResume()
        VideoCreator.videoCreator.updateStatusBarColorForAndroid15(requireActivity(), true)
        playerFragment.positionTracker.start().observe(viewLifecycleOwner) { position ->
            val range = clip.trimmedRange ?: Range.closed(0L, clip.metadata.duration)
            binding.positionSeeker.setMinValue(0f)
                .setMaxValue((range.upperEndpoint() - range.lowerEndpoint()).toFloat())
                .setMinStartValue(position.toFloat())
                .apply()
        }
        playerFragment.play(VideoDraft(clips = listOf(clip)))
    }

    override fun onPause() {
        super.onPause()
        VideoCreator.videoCreator.updateStatusBarColorForAndroid15(requireActivity(), false)
    }

    companion object {
        private const val FRAME_COUNT = 10

        /** The frames under the range bar, taken over the whole clip whatever part is kept. */
        @JvmStatic
        fun createClipAdapter(fragment: TrimClipFragment): CoverImageListAdapter {
            val clip = fragment.navArgs.clip
            val keptRange = clip.trimmedRange
            clip.trimmedRange = null
            val frames = clip.getImages(FRAME_COUNT)
            clip.trimmedRange = keptRange
            return CoverImageListAdapter(frames)
        }

        @JvmStatic
        fun handleClick(fragment: TrimClipFragment, view: View) {
            if (view.id == R.id.cancelButton) {
                fragment.clip.trimmedRange = fragment.originalRange
            } else {
                fragment.clip.trimmedRange = Range.closed(
                    fragment.binding.rangeSeeker.selectedMinValue.toLong(),
                    fragment.binding.rangeSeeker.selectedMaxValue.toLong(),
                )
            }
            fragment.navController.navigateUp()
        }
    }
}

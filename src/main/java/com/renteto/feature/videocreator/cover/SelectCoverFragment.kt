package com.renteto.feature.videocreator.cover

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.SeekBar
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.GridLayoutManager
import com.renteto.feature.videocreator.R
import com.renteto.feature.videocreator.databinding.FragmentSelectCoverBinding
import com.renteto.nbui.arch.BaseArchFragment

/**
 * The post page's cover picker: the clip's frames in a strip under a seek bar, the frame the bar
 * points at shown large (CoverImageFragment); Done makes what it shows the post's cover, Cancel
 * keeps the cover as it was.
 */
class SelectCoverFragment : BaseArchFragment() {
    private lateinit var binding: FragmentSelectCoverBinding
    private val viewModel: PostCoverViewModel by activityViewModels()
    private val coverAdapter by lazy { createCoverAdapter(this) }

    override fun inflateView(inflater: LayoutInflater): View {
        binding = FragmentSelectCoverBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (childFragmentManager.findFragmentById(R.id.coverImageFragment) == null) {
            childFragmentManager.beginTransaction().replace(R.id.coverImageFragment, CoverImageFragment()).commitNow()
        }
        binding.imageSeekerBackground.layoutManager = GridLayoutManager(requireContext(), FRAME_COUNT)
        binding.imageSeekerBackground.adapter = coverAdapter
        // One step of the bar for each frame of the strip.
        binding.coverImageSeeker.max = (coverAdapter.itemCount - 1).coerceAtLeast(0)
        binding.coverImageSeeker.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (coverAdapter.itemCount > 0) viewModel.selectFrame(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) = Unit
            override fun onStopTrackingTouch(seekBar: SeekBar) = Unit
        })
        binding.cancelButton.setOnClickListener { handleClick(this, it) }
        binding.completeButton.setOnClickListener { handleClick(this, it) }
    }

    companion object {
        private const val FRAME_COUNT = 8

        /** The strip of the clip's frames, read once when the page first shows it. */
        @JvmStatic
        fun createCoverAdapter(fragment: SelectCoverFragment) =
            CoverImageListAdapter(fragment.viewModel.getImages(FRAME_COUNT))

        /** Done commits the shown frame as the cover; both buttons go back to the post page. */
        @JvmStatic
        fun handleClick(fragment: SelectCoverFragment, view: View) {
            if (view.id == R.id.completeButton) {
                fragment.viewModel.commitCover(fragment.binding.coverImageFragment)
            }
            NavHostFragment.findNavController(fragment).popBackStack()
        }
    }
}

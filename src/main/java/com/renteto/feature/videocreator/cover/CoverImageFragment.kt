/*
 * Displays the selected frame from the activity-scoped cover view model in a rounded image view.
 * inflateView creates the binding that onViewCreated then styles, and onViewCreated observes the
 * cover for the view's lifetime.
 */
package com.renteto.feature.videocreator.cover

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.activityViewModels
import com.renteto.feature.videocreator.databinding.FragmentCoverImageBinding
import com.renteto.nbui.arch.BaseArchFragment
import app.work3.DisplayUtils

class CoverImageFragment : BaseArchFragment() {
    private lateinit var binding: FragmentCoverImageBinding
    /**
     * Scoped to the activity, so other fragments of the same activity share this instance.
     */
    private val viewModel: PostCoverViewModel by activityViewModels()

    override fun inflateView(inflater: LayoutInflater): View {
        binding = FragmentCoverImageBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        /** Round the corners of the selected image view */
        binding.ivSelectedImage.apply {
            // The corner radius is 10 times the density, for example 30 pixels at density 3.
            shapeAppearanceModel =
                shapeAppearanceModel.toBuilder().setAllCornerSizes(DisplayUtils.getDensity() * 10).build()
        }

        val cover = viewModel.cover

        // A cover with no selected frame leaves the previous bitmap on screen.
        cover.observe(viewLifecycleOwner) { postCover ->
            postCover.selectedFrame?.let { bitmap ->
                binding.ivSelectedImage.setImageBitmap(bitmap)
            }
        }
    }
}

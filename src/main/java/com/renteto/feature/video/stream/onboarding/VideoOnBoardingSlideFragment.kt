/*
 * Shows one onboarding slide. The companion factory stores a VideoSlideInfo in the fragment
 * arguments under "video_slide_info". onViewCreated reads it back and binds its title, description
 * and image into the three views. The fragment therefore must be created through newInstance or
 * otherwise be given that argument.
 */
package com.renteto.feature.video.stream.onboarding

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.renteto.R
import com.renteto.core.BaseFragment
import com.renteto.data.video.VideoSlideInfo
import com.renteto.infra.image.NBImageView

class VideoOnBoardingSlideFragment : BaseFragment() {
    override fun getLayoutId(): Int {
        return R.layout.video_on_boarding_slide_fragment
    }

    /**
     * Bound in onViewCreated; touching these before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var slideTitleTv: TextView
    private lateinit var slideDescTv: TextView
    private lateinit var slideImageIv: NBImageView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        slideTitleTv = view.findViewById(R.id.slideTitle)
        slideDescTv = view.findViewById(R.id.slideDesc)
        slideImageIv = view.findViewById(R.id.slideImageIv)
        // A non-null cast, so missing arguments or a missing key throw rather than showing an
        // empty slide.
        val onBoardingSlide = arguments?.getSerializable("video_slide_info") as VideoSlideInfo
        slideTitleTv.text = onBoardingSlide.title
        slideDescTv.text = onBoardingSlide.description
        slideImageIv.loadImage(0, onBoardingSlide.image)
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param slideInfo video slide info.
         * @return A new instance of fragment VideoOnBoardingSlideFragment.
         */
        fun newInstance(slideInfo: VideoSlideInfo) =
            VideoOnBoardingSlideFragment().apply {
                // Passed through arguments so the framework restores the slide when it recreates
                // the fragment.
                arguments = Bundle().apply {
                    putSerializable("video_slide_info", slideInfo)
                }
            }
    }
}

package com.renteto.feature.videocreator.album

import android.os.Bundle
import android.view.View
import com.renteto.core.BaseFragment
import com.renteto.feature.videocreator.R
import com.renteto.feature.videocreator.databinding.FragmentVideoAlbumUnusualBinding

/**
 * The empty page of a media list: one picture and one line of text.
 */
class VideoAlbumUnusualFragment : BaseFragment() {
    companion object {
        private const val KEY_TEXT = "unusual_text"
        private const val KEY_IMAGE = "unusual_image"

        fun newInstance(text: String, imageRes: Int): VideoAlbumUnusualFragment {
            return VideoAlbumUnusualFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_TEXT, text)
                    putInt(KEY_IMAGE, imageRes)
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_video_album_unusual
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentVideoAlbumUnusualBinding.bind(view)
        binding.coreTextView.text = arguments?.getString(KEY_TEXT)
        arguments?.getInt(KEY_IMAGE)?.takeIf { it != 0 }?.let { binding.coreImageView.setImageResource(it) }
    }
}

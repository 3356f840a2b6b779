package com.renteto.feature.videocreator.album

import android.view.View
import com.bumptech.glide.Glide
import com.renteto.core.BaseViewHolder
import com.renteto.feature.videocreator.databinding.LayoutVideoAlbumItemBinding
import com.renteto.feature.videocreator.model.VideoAlbumInfo
import java.io.File
import java.util.Locale

/**
 * Grid cell for one video of the album: its first frame and its length as m:ss.
 */
class VideoAlbumViewHolder(view: View) : BaseViewHolder<VideoAlbumInfo>(view) {
    private val binding = LayoutVideoAlbumItemBinding.bind(view)

    override fun bind(model: VideoAlbumInfo) {
        Glide.with(binding.coverIv).load(File(model.path)).centerCrop().into(binding.coverIv)
        val seconds = model.duration / 1000
        binding.timeTv.text = String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60)
        itemView.setOnClickListener {
            (fragment as? VideoAlbumListFragment)?.onVideoSelected(model)
        }
    }
}

/*
 * Shows video album entries in a list, with every row using the same item layout; row views are
 * built through ViewHolderFactory, and binding is left to ItemListAdapter.
 */
package com.renteto.feature.videocreator.album

import android.view.ViewGroup
import com.renteto.core.BaseViewHolder
import com.renteto.core.ItemListAdapter
import com.renteto.core.ViewHolderFactory
import com.renteto.feature.videocreator.R
import com.renteto.feature.videocreator.model.VideoAlbumInfo

class VideoAlbumAdapter : ItemListAdapter<VideoAlbumInfo>() {
    override fun getViewHolder(parent: ViewGroup, viewLayout: Int): VideoAlbumViewHolder {
        return VideoAlbumViewHolder(ViewHolderFactory.create(parent, viewLayout))
    }

    override fun onBindViewHolder(holder: BaseViewHolder<VideoAlbumInfo>, position: Int) {
        super.onBindViewHolder(holder, position)
    }

    /**
     * The position is ignored, so the adapter has a single view type.
     */
    override fun getItemViewLayout(position: Int): Int {
        return R.layout.layout_video_album_item
    }
}

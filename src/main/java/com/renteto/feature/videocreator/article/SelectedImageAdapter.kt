/*
 * Shows the chosen images as square tiles, followed by one extra "add image" tile at the end.
 * updateSelectedImages replaces the whole list and redraws it. The view type picks a layout for
 * each tile, and binding wires the clicks: image tiles send click and remove events to the
 * delegate, while the last tile sends both of its views to onAddImageClickListener.
 */
package com.renteto.feature.videocreator.article

import com.renteto.feature.videocreator.R
import app.work3.DisplayUtils
import app.callbacks2.FormatUtil

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.renteto.data.video.ImageInfo
import com.renteto.feature.videocreator.image.preview.ImageActionDelegate
import com.renteto.infra.image.NBImageView

/**
 * imageDpSize is a pixel value, by default 100 dp converted to pixels, and is used as both the
 * width and the height of every tile's image.
 */
class SelectedImageAdapter(
    val imageDpSize: Int = DisplayUtils.dpToPx(100),
    val listener: ImageActionDelegate?,
    val onAddImageClickListener: View.OnClickListener
) : RecyclerView.Adapter<SelectedImageViewHolder>() {

    companion object {
        const val VIEW_TYPE_SELECTED_IMAGE = 1
        const val VIEW_TYPE_ADD_NEW_IMAGE = 2
    }

    /**
     * Owned by the adapter and changed only by updateSelectedImages, so the positions used when
     * binding always match this list.
     */
    private val imageList: MutableList<ImageInfo> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectedImageViewHolder {
        // Both layouts are looked up for R.id.imageView here and for R.id.actionBtn in the view
        // holder, so each layout must contain both ids.
        val layoutId = if (viewType == VIEW_TYPE_SELECTED_IMAGE) {
            R.layout.short_post_creation_image_selected_layout
        } else {
            R.layout.short_post_creation_select_image_layout
        }

        val view = FormatUtil.inflate(parent, layoutId, parent, false)
        val imageView: NBImageView = view.findViewById(R.id.imageView)
        // Overrides whatever size the layout declares, which keeps every tile a square of
        // imageDpSize.
        imageView.layoutParams = imageView.layoutParams.apply {
            width = imageDpSize
            height = imageDpSize
        }
        return SelectedImageViewHolder(view)
    }

    override fun onBindViewHolder(holder: SelectedImageViewHolder, position: Int) {
        // The last position is the "add new image" tile
        if (position == itemCount - 1) {
            holder.apply {
                imageView.setOnClickListener(onAddImageClickListener)
                actionBtn.setOnClickListener(onAddImageClickListener)
            }
        } else {
            holder.apply {
                // In this branch position is below imageList.size, so the lookup is in range.
                imageView.loadImage(imageList[position].path)
                actionBtn.setOnClickListener { listener?.onRemoved(imageList[position], position) }
                imageView.setOnClickListener { listener?.onClicked(imageList[position], position) }
            }
        }
    }

    override fun getItemCount(): Int {
        // The +1 is the trailing add tile, so an empty selection still shows one tile.
        return imageList.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        // With 2 images, itemCount is 3: positions 0 and 1 are selected images and position 2 is
        // the add tile.
        return if (position == itemCount - 1) VIEW_TYPE_ADD_NEW_IMAGE else VIEW_TYPE_SELECTED_IMAGE
    }

    fun updateSelectedImages(images: List<ImageInfo>, isLink: Boolean) {
        imageList.clear()
        imageList.addAll(images)
        // The whole list is replaced, so every item is rebound rather than reporting individual
        // changes.
        notifyDataSetChanged()
    }
}

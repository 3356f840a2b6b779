/*
 * Shows images from a comma-separated URL string and lets the user pick them in order, up to
 * imageSelectLimit. Picks live in the caller's LinkedHashSet, which the adapter changes in place,
 * so the caller sees the selection as it changes. Each tap adds or removes one image and then
 * rebinds every row.
 */
package com.renteto.feature.videocreator.article

import app.ui.binding.ImageTextCardBinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.renteto.data.video.ImageInfo

class ImageUploadFromWebAdapter(imageUrls: String?, val imageSelectLimit: Int, val selectedImages: LinkedHashSet<ImageInfo>) :
    RecyclerView.Adapter<ImageUploadFromWebAdapter.NumberedSelectedImageViewHolder>() {

    // Comma-separated URLs, trimmed; the first entry is skipped
    private val imageUrlList: List<String> = imageUrls?.split(",")?.map { it.trim() }?.drop(1) ?: emptyList()

    inner class NumberedSelectedImageViewHolder(val binding: ImageTextCardBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(imageUrl: String) {
            val imageInfo = ImageInfo(imageUrl)
            binding.coverImage.loadImage(imageUrl)
            val titleText = binding.titleText
            if (selectedImages.contains(imageInfo)) {
                // LinkedHashSet keeps insertion order, so indexOf gives the pick order: picks A,
                // B, C show 1, 2, 3, and removing B turns C into 2.
                titleText.text = (selectedImages.indexOf(imageInfo) + 1).toString()
                titleText.visibility = View.VISIBLE
            } else {
                titleText.visibility = View.INVISIBLE
            }
            binding.root.setOnClickListener {
                if (selectedImages.contains(imageInfo)) {
                    selectedImages.remove(imageInfo)
                } else {
                    selectedImages.add(imageInfo)
                }
                // Every row is rebound because one tap can change any row's number or dimmed
                // state.
                notifyDataSetChanged()
            }

            // Runs after setOnClickListener, which makes the view clickable. With limit 3 and
            // three picks, unpicked rows dim and ignore taps, while picked rows stay tappable for
            // deselecting.
            if (selectedImages.size >= imageSelectLimit && !selectedImages.contains(imageInfo)) {
                binding.root.alpha = 0.5F
                binding.root.isClickable = false
            } else {
                binding.root.alpha = 1F
                binding.root.isClickable = true
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NumberedSelectedImageViewHolder {
        return NumberedSelectedImageViewHolder(ImageTextCardBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: NumberedSelectedImageViewHolder, position: Int) {
        val videoUrl = imageUrlList[position]
        holder.bind(imageUrlList[position])
    }

    override fun getItemCount(): Int {
        return imageUrlList.size
    }
}

/*
 * Looks up a tile's image view and action button once, so the adapter can bind them directly for
 * both tile types.
 */
package com.renteto.feature.videocreator.article

import com.renteto.feature.videocreator.R
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.renteto.infra.image.NBImageView

class SelectedImageViewHolder(val itemView: View) : RecyclerView.ViewHolder(itemView) {
    val imageView: NBImageView = itemView.findViewById(R.id.imageView)
    val actionBtn: View = itemView.findViewById(R.id.actionBtn)
}

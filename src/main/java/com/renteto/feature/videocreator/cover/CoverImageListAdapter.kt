package com.renteto.feature.videocreator.cover

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.renteto.feature.videocreator.R

/**
 * The list is read as given; later changes to it need an adapter notify call to appear.
 */
class CoverImageListAdapter(private val dataSet: List<Bitmap>) :
    RecyclerView.Adapter<CoverImageListAdapter.CoverImageViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
            CoverImageViewHolder {
        // create a new view
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(
            R.layout.layout_image_cover_list_item, parent, false
        )
        return CoverImageViewHolder(view)
    }

    // Replace the contents of a view (invoked by the layout manager)
    override fun onBindViewHolder(holder: CoverImageViewHolder, position: Int) {
        // The item layout's root must itself be an ImageView, or this cast throws.
        val imageView = holder.itemView as ImageView
        imageView.setImageBitmap(dataSet[position])
    }

    // Return the size of your dataset (invoked by the layout manager)
    override fun getItemCount() = dataSet.size

    class CoverImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}

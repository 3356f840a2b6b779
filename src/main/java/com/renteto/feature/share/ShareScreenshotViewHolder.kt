/*
 * Holds the icon and label views of one share row, looked up once at construction so each bind
 * reuses them without searching the view tree.
 */
package com.renteto.feature.share


import com.renteto.R
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class ShareScreenshotViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val iv: ImageView = itemView.findViewById(R.id.icon_iv)

    val tv: TextView = itemView.findViewById(R.id.share_tv)
}

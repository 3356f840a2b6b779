package com.renteto.feature.newslist.dislike.view

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renteto.R
import com.renteto.feature.newslist.dislike.data.FeedbackItem

/** One report reason: its name, and a tap that picks it. */
class FeedbackItemVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val nameView: TextView = itemView.findViewById(R.id.tv_feedback_reason)

    fun bind(item: FeedbackItem, onItemClick: (FeedbackItem) -> Unit) {
        nameView.text = item.name
        itemView.setOnClickListener { onItemClick(item) }
    }
}

package com.renteto.feature.newslist.dislike.view

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renteto.R
import com.renteto.feature.newslist.dislike.data.FeedbackItem

/**
 * The reasons of one page of the report carousel; a tap on a reason goes to onItemClick.
 */
class FeedbackListAdapter(private val onItemClick: (FeedbackItem) -> Unit) :
    RecyclerView.Adapter<FeedbackItemVH>() {

    private val items = ArrayList<FeedbackItem>()

    @SuppressLint("NotifyDataSetChanged")
    fun loadData(newItems: List<FeedbackItem>?) {
        items.clear()
        if (newItems != null) {
            items.addAll(newItems)
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeedbackItemVH {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_feedback_reason, parent, false)
        return FeedbackItemVH(view)
    }

    override fun onBindViewHolder(holder: FeedbackItemVH, position: Int) {
        holder.bind(items[position], onItemClick)
    }

    override fun getItemCount(): Int = items.size
}

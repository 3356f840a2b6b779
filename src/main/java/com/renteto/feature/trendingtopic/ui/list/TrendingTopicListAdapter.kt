/*
 * Adapts a fixed topic list to TrendingTopicItemVH rows with a single view type. Each bind also
 * registers the row's view with the shared exposure tracker.
 */
package com.renteto.feature.trendingtopic.ui.list

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renteto.feature.trendingtopic.data.TopicItem
import com.renteto.feature.trendingtopic.tracking.ExposureTracker

class TrendingTopicListAdapter(
    private val items: List<TopicItem>,
    private val exposureTracker: ExposureTracker
) : RecyclerView.Adapter<TrendingTopicItemVH>() {


    override fun onBindViewHolder(holder: TrendingTopicItemVH, position: Int) {
        holder.bind(items[position],position)
        // This runs on every bind, including recycled holders, so the tracker gets each view
        // paired with the item it now shows.
        exposureTracker.addItemView(holder.itemView, items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrendingTopicItemVH {
        return TrendingTopicItemVH.create(parent)
    }

    override fun getItemCount() = items.size
}

/*
 * Feeds a RecyclerView of short posts. update diffs the new list against the current one, stores
 * it, rebuilds the inherited newsList with one News entry per post at the same index, and then
 * dispatches the changes. onCreateViewHolder always inflates the single-column post row, and
 * onBindViewHolder tags each post with the adapter's D2D flag before binding it with the shared
 * click listener.
 */
package com.renteto.feature.home.tab.posts.feed

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.renteto.data.News
import com.renteto.data.channel.Channel
import com.renteto.feature.home.tab.inbox.message.onItemClickListener
import com.renteto.feature.newslist.cardWidgets.ModuleBaseAdapter
import com.renteto.feature.videocreator.post.api.UGCShortPost

class PostsAdapter(
    activity: Activity,
    private val isD2DSection: Boolean = false,
    private val onItemClickListener: onItemClickListener<UGCShortPost>
) : ModuleBaseAdapter(activity, null) {

    private var items: List<UGCShortPost> = listOf()

    init {
        // Stable ids come from getItemId, which returns the position itself.
        setHasStableIds(true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PostItemVH {
        val inflater = LayoutInflater.from(parent.context)
        val postItemVH = PostItemSingleColumnVH.LAYOUT.inflate(inflater, parent)
        // The cast throws if the inflated holder is not a PostItemVH.
        return postItemVH as PostItemVH
    }

    private fun getItem(position: Int): UGCShortPost = items[position]

    override fun getItemCount(): Int = items.size

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getItemViewType(position: Int): Int = position

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val item = getItem(position)
        // The flag is written onto the post object itself each time it is bound.
        item.isD2D = isD2DSection
        val postViewHolder = holder as PostItemVH
        postViewHolder.bind(item, onItemClickListener)
    }

    fun update(newItems: List<UGCShortPost>, channel: Channel?) {
        // DiffUtil runs here, before items is reassigned, so the callback compares the old list
        // with newItems; posts match by docid and count as unchanged when the objects are equal.
        val diffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize(): Int = items.size

            override fun getNewListSize(): Int = newItems.size

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                items[oldItemPosition].docid == newItems[newItemPosition].docid

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                items[oldItemPosition] == newItems[newItemPosition]
        })
        // A null channel keeps the current one.
        channel?.let { this.channel = it }
        items = newItems
        val newNewsList = ArrayList<News>(newItems.size)
        for (item in newItems) {
            val news = News()
            news.docid = item.docid
            news.log_meta = item.meta
            // A post with no dtype gets display type -1.
            news.displayType = item.dtype ?: -1
            news.contentType = News.ContentType.UGC_SHORT_POST
            newNewsList.add(news)
        }
        newsList = newNewsList
        // Updates are dispatched last so that rebinding reads the new items and newsList.
        diffResult.dispatchUpdatesTo(this)
    }
}

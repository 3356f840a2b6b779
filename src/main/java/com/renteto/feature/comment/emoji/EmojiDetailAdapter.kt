/*
 * Feeds a RecyclerView with one news item's emoji reactions, each row bound by EmojiDetailItemVH
 * together with the shared extras. The emojis are copied into a private list and sorted once at
 * construction, so later changes to the news emojis do not appear here.
 */
package com.renteto.feature.comment.emoji

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renteto.data.NBExtras
import com.renteto.data.News
import com.renteto.feature.comment.emoji.bean.EmojiBean

class EmojiDetailAdapter(
    private val news: News?,
    private val extras: NBExtras?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val list = mutableListOf<EmojiBean>()

    init {
        news?.emojis?.let {
            list.addAll(it)
        }
        // Highest count first
        val compareByCount = { o1: EmojiBean?, o2: EmojiBean? ->
            val n1 = o1?.count ?: 0
            val n2 = o2?.count ?: 0
            n2 - n1
        }
        // The comparator returns n2 - n1, and a null bean or null count sorts as 0, so counts 3,
        // null, 7 become 7, 3, null.
        list.sortWith(Comparator(compareByCount))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return EmojiDetailItemVH.TAG.inflate(LayoutInflater.from(parent.context), parent)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * There is only one view type, and onBindViewHolder skips any holder that is not an
     * EmojiDetailItemVH.
     */
    override fun getItemViewType(position: Int): Int {
        return 1
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (viewHolder) {
            is EmojiDetailItemVH -> {
                viewHolder.onBind(list[position], extras)
            }
        }
    }
}

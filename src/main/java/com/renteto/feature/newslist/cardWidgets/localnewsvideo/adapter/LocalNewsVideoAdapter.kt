/*
 * Adapts a News list for the local news module. With needFirstPlay set, position 0 gets a video
 * holder and every other position an image holder. update replaces the items, channel and listener
 * and rebinds everything. onCreateViewHolder gives each holder half the usable screen width plus
 * the listener. onBindViewHolder fills the holder before the base adapter's own binding.
 */
package com.renteto.feature.newslist.cardWidgets.localnewsvideo.adapter

import com.renteto.R
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import androidx.recyclerview.widget.RecyclerView
import app.work3.DisplayUtils
import app.source.SourcePage
import com.renteto.data.News
import com.renteto.data.card.LocalNewsVideoModuleCard
import com.renteto.data.channel.Channel
import com.renteto.feature.newslist.cardWidgets.ModuleBaseAdapter
import com.renteto.feature.newslist.cardWidgets.localnewsvideo.OnLocalNewsVideoItemClickListener
import com.renteto.feature.newslist.cardWidgets.localnewsvideo.vh.LocalNewsImageItemVH
import com.renteto.feature.newslist.cardWidgets.localnewsvideo.vh.LocalNewsVideoItemVH

class LocalNewsVideoAdapter(val ctx: Activity, parent: ViewParent, val needFirstPlay: Boolean = true) :
    ModuleBaseAdapter(ctx, parent) {

    private var mItemClickListener: OnLocalNewsVideoItemClickListener? = null
    var mModuleCard: LocalNewsVideoModuleCard? = null
    override val actionSrc: SourcePage?
        get() = SourcePage.LOCAL_NEWS_TV_CARD
    override fun getItemCount(): Int {
        return newsList.size
    }

    override fun getItemViewType(position: Int): Int {
        // For example, four items give types 0,1,1,1 when needFirstPlay is true and all 1 when it
        // is false.
        return if (needFirstPlay && position == 0) ITEM_VIDEO else ITEM_IMAGE
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Skips binding while the list is empty.
        if (newsList.isEmpty()) {
            return
        }
        if (holder is LocalNewsVideoItemVH) {
            holder.setData(newsList.get(position), position, channel, newsList.size)
        } else if (holder is LocalNewsImageItemVH) {
            holder.setData(newsList.get(position), position, channel, newsList.size)
        }
        super.onBindViewHolder(holder, position)
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater: LayoutInflater = LayoutInflater.from(parent.context)
        // For example, a 1080 px screen where 38 dp is 114 px leaves 966 px, so each item is 483
        // px wide.
        val availableWidth: Int = DisplayUtils.screenWidth() - DisplayUtils.dpToPx(38)
        val itemWidth: Int = availableWidth / 2
        return when(viewType) {
            ITEM_VIDEO -> {
                val view: View = layoutInflater.inflate(R.layout.item_local_news_video, parent, false)
                return LocalNewsVideoItemVH(view, itemWidth, mItemClickListener)
            }
            else -> {
                val view: View = layoutInflater.inflate(R.layout.item_local_news_image, parent, false)
                return LocalNewsImageItemVH(view, itemWidth, mItemClickListener)
            }
        }
    }

    /**
     * A null list or channel keeps the previous value, but the listener is replaced even with
     * null. Holders get the listener only when they are created, so holders built earlier keep the
     * listener they were given.
     */
    fun update(newsList: List<News>?, currentChannel: Channel?, listener: OnLocalNewsVideoItemClickListener?) {
        newsList?.let {
            this.newsList = newsList
        }
        currentChannel?.let {
            channel = currentChannel
        }
        mItemClickListener = listener
        notifyDataSetChanged()
    }

    companion object {
        private const val ITEM_VIDEO = 0
        private const val ITEM_IMAGE = 1
    }
}

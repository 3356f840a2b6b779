/*
 * Supplies the rows of a vertical news list inside a module card. update() swaps in the list and
 * listeners and rebinds everything. getItemViewType picks one of three layouts from each item's
 * content type and display type, and onCreateViewHolder inflates the matching one into a
 * NewsModuleVerticalItemVH. Binding spaces out the rows and registers each row that has a docid
 * with a NewsItemRecorder. That recorder is built once at construction, receives channel id
 * changes and is released through destroyVisibilityTracker.
 */
package com.renteto.feature.newslist.cardWidgets.newsmodule.adapter

import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewParent
import androidx.recyclerview.widget.RecyclerView
import com.renteto.data.News
import com.renteto.feature.content.tools.NewsItemRecorder
import com.renteto.feature.newslist.cardWidgets.newsmodule.OnModuleItemClickListener
import com.renteto.feature.newslist.cardWidgets.newsmodule.vh.BaseModuleItemVH
import com.renteto.feature.newslist.cardWidgets.newsmodule.vh.NewsModuleVerticalItemVH
import com.renteto.feature.newslist.listeners.OnNewsActionListener
import app.work3.DisplayUtils

class VerticalModuleAdapter(private val ctx: Activity, parent: ViewParent) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Created once in init and shared by every bound row; channelId changes and updateCheckedView
     * calls are forwarded to it.
     */
    private var mRecorder: NewsItemRecorder
    /**
     * Null until update() is called, and getItemCount reports 0 while it is null.
     */
    private var mNewsList: List<News>? = null
    private var mItemClickListener: OnModuleItemClickListener? = null
    private var mActionListener: OnNewsActionListener? = null
    /**
     * The initializer writes the field directly without running this setter, so the recorder only
     * hears about later assignments.
     */
    var channelId: String? = "k4711"
        set(value) {
            field = value
            mRecorder.setChannelId(value)
        }

    init {
        // The recorder gets the constructor's parent here and is never replaced, so it outlives
        // every update() call.
        mRecorder = NewsItemRecorder(ctx).apply { setParent(parent, 10) }
    }

    fun destroyVisibilityTracker() {
        mRecorder.destroy()
    }

    fun getCtx(): Activity {
        return ctx
    }

    val data: List<News>?
        get() = mNewsList

    override fun getItemCount(): Int {
        return mNewsList?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        // RecyclerView only asks for positions below getItemCount, which is 0 while the list is
        // null, so a list is present here.
        val news = mNewsList!![position]
        // Content type is checked first, so a NATIVE_VIDEO item whose displayType is 1003 still
        // gets the big video layout.
        if (news.contentType == News.ContentType.NATIVE_VIDEO) {
            return ITEM_TYPE_BIG_VIDEOS
        }
        val displayType = news.displayType
        // display types 1003 and 44 use the big news layout
        return if (displayType == 1003 || displayType == 44) {
            ITEM_TYPE_BIG_NEWS
        } else ITEM_TYPE_SMALL
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A local non-null snapshot of the field, read once for the whole bind.
        val mNewsList = mNewsList ?: return
        val news = mNewsList[position]
        // Only BaseModuleItemVH holders are bound, and each receives its position and the list
        // size along with the item.
        if (holder is BaseModuleItemVH) {
            holder.bind(news, position, mNewsList!!.size)
        }
        // Rows without a docid are bound but get no padding change and are not tracked by the
        // recorder.
        if (!TextUtils.isEmpty(news.docid)) {
            val item = holder.itemView
            // Every row but the last gets 4dp of bottom spacing. With 3 items, positions 0 and 1
            // are padded and position 2 gets 0. Both branches set padding because holders are
            // reused across positions.
            if (position != itemCount - 1) {
                holder.itemView.setPadding(0, 0, 0, DisplayUtils.dpToPx(4))
            } else {
                holder.itemView.setPadding(0, 0, 0, 0)
            }
            mRecorder.addItemView(item, news, 40)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Holders take the listeners stored by the latest update(). Only the video branch also
        // receives the action listener.
        val holder: RecyclerView.ViewHolder = when (viewType) {
            ITEM_TYPE_BIG_VIDEOS -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(
                        2131559277,
                        parent, false
                    )
                NewsModuleVerticalItemVH(view, mItemClickListener, mActionListener)
            }
            ITEM_TYPE_BIG_NEWS -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(
                        2131559276,
                        parent, false
                    )
                NewsModuleVerticalItemVH(view, mItemClickListener)
            }
            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(
                        2131559278,
                        parent, false
                    )
                NewsModuleVerticalItemVH(view, mItemClickListener)
            }
        }
        return holder
    }

    fun update(
        newsList: List<News>?,
        listener: OnModuleItemClickListener?,
        actionListener: OnNewsActionListener?
    ) {
        mNewsList = newsList
        mItemClickListener = listener
        mActionListener = actionListener
        // Rebinds every row, so view types and padding are recomputed for the new list.
        notifyDataSetChanged()
    }

    fun updateCheckedView(duration: Int, reason: String?) {
        mRecorder.updateCheckedView(duration, reason)
    }

    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder.
     */
    companion object {
        private const val ITEM_TYPE_SMALL = 1
        private const val ITEM_TYPE_BIG_NEWS = 0
        private const val ITEM_TYPE_BIG_VIDEOS = 2
    }
}

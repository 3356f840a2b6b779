/*
 * Shows saved documents in a RecyclerView: a privacy header at position 0, one news row per saved
 * doc, and a trailing load-more row while hasMore is true. updateList replaces the list and
 * re-enables paging, keeping earlier docs only if ArticleSaveManager still reports them saved.
 * loadMore appends a page, and binding the load-more row asks the listener for the next page. Both
 * paths drop duplicate docIds and entries lacking docId or title. removeDoc and undo take adapter
 * positions and share one remembered removed doc.
 */
package com.renteto.feature.profile.v1

import com.renteto.R
import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.misc.ArticleSaveManager
import com.renteto.data.News
import com.renteto.data.card.CardHelper
import com.renteto.feature.content.item.ProfileInfeedNewsItemVH
import com.renteto.feature.content.vh.LoadMoreVH
import java.util.LinkedList
import org.json.JSONException
import org.json.JSONObject
import melritro.SavedDoc

class SavedListAdapter(
    context: Context,
    private val itemHandleListener: ItemHandleListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Stays null until updateList runs, so loadMore and removeDoc change nothing before then.
     */
    private var mList: LinkedList<SavedDoc>? = null
    /**
     * Holds only the latest removal, which undo reinserts.
     */
    private var removeDoc: SavedDoc? = null
    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Cleared when a page adds no new docs and set again by updateList.
     */
    private var hasMore: Boolean = true

    // One privacy header row, the saved docs, and a load-more row while more pages may exist
    override fun getItemCount(): Int {
        // An empty list shows no rows at all, not even the header; 3 docs with hasMore give 5
        // rows: header at 0, docs at 1 to 3, load-more at 4.
        val count = mList?.size ?: 0
        return if (count > 0) {
            if (hasMore) {
                count + 2
            } else {
                count + 1
            }
        } else 0
    }

    /**
     * Type 0 is the header, 2 the load-more row and 1 a saved doc.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            0
        } else if (position == itemCount - 1 && hasMore) {
            2
        } else 1
    }

    @SuppressLint("NotifyDataSetChanged")
    fun loadMore(saveDocList: List<SavedDoc>) {
        val oldSize: Int = mList?.size ?: 0
        mList?.addAll(saveDocList)
        // distinctBy keeps the first occurrence, so docs already held win over duplicates from the
        // new page.
        val linkedList = mList?.distinctBy { it.docId }?.filter {
            it.docId != null && it.title != null
        }
        mList?.clear()
        linkedList?.let {
            mList?.addAll(it)
        }
        // If nothing new survives filtering, paging stops; for example, 10 held docs plus a page
        // of 5 duplicates still give 10, so hasMore becomes false.
        if ((mList?.size ?: 0) > oldSize) {
            notifyDataSetChanged()
        } else {
            hasMore = false
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            1 -> {
                // Subtracting one skips the header row.
                val savedDoc = mList!![position - 1]
                val news = News().apply {
                    docid = savedDoc.docId
                    commentCount = savedDoc.commentCount
                    title = savedDoc.title
                    date = savedDoc.date
                    source = savedDoc.source
                    savedCount = savedDoc.likeCount
                    isSaved = savedDoc.isLike == 1
                    image = savedDoc.image
                    mediaType = savedDoc.mediaType
                    url = savedDoc.url
                    ampUrl = savedDoc.amp
                    savedTime = savedDoc.createTime
                }
                val cardType = savedDoc.ctype
                val cardJson = savedDoc.cardJson
                // A card is built only from non-empty stored JSON, using the doc's ctype, and the
                // news takes its contentType from that card.
                if (!TextUtils.isEmpty(cardJson)) {
                    try {
                        val jsonObject = JSONObject(cardJson!!)
                        news.card =
                            CardHelper.generateCard(jsonObject, cardType)
                        news.card?.let {
                            news.contentType = it.contentType
                        }
                    } catch (e: JSONException) {
                        // Malformed card JSON leaves the news without a card
                    }
                }
                news.displayType = savedDoc.dtype
                news.cmtDisabled = savedDoc.cmtDisabled == 1
                if (holder is ProfileInfeedNewsItemVH) {
                    holder.setData(news, true)
                    // Click handlers capture the position at bind time; notifyDataSetChanged
                    // rebinds after every list change, refreshing them.
                    holder.itemView.setOnClickListener {
                        itemHandleListener.onClickItem(position, news)
                    }
                    holder.itemView.findViewById<View>(R.id.feedback_img)
                        ?.let {
                            it.setOnClickListener {
                                itemHandleListener.onClickFeedback(position, news)
                            }
                        }
                }
            }
            2 -> {
                if (holder is LoadMoreVH) {
                    // Each bind of this row requests the next page, using the last doc's
                    // createTime as the cursor.
                    itemHandleListener.loadMore(mList?.last?.createTime)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                PrivacyVH(layoutInflater, parent)
            }
            2 -> {
                LoadMoreVH(layoutInflater, parent)
            }
            else -> {
                val view = layoutInflater.inflate(R.layout.profile_item_saved, parent, false)
                ProfileInfeedNewsItemVH(view)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun removeDoc(position: Int) {
        // The adapter position minus one gives the list index.
        removeDoc = mList?.removeAt(position - 1)
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun undo(position: Int) {
        // Reinserts at the same list index; with nothing removed it only refreshes.
        removeDoc?.let { mList?.add(position - 1, it) }
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateList(saveDocList: List<SavedDoc>) {
        // Fresh docs come first, so on a duplicate docId the fresh copy wins over the held one.
        val list = LinkedList(saveDocList)
        mList?.let {
            for (docs in it) {
                // Held docs are kept only while ArticleSaveManager still reports them saved.
                if (ArticleSaveManager.isSaved(docs.docId)) {
                    list.add(docs)
                }
            }
        }
        val distinctList = list.distinctBy { it.docId }.filter {  it.docId != null && it.title != null}
        mList = LinkedList()
        mList?.addAll(distinctList)
        hasMore = true
        notifyDataSetChanged()
    }
}

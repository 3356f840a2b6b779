/*
 * Presents a topic detail screen as one header row, one row per post reaction and one footer row,
 * all read from TopicDetailViewModel. getItemCount and getItemViewType work out the row kinds from
 * postReactions, onCreateViewHolder builds the matching holder, and onBindViewHolder fills it. The
 * header holder keeps live observers on topic content and related docs, and the adapter swaps
 * these on every header bind. Post and comment rows are handed to the optional exposure tracker.
 */
package com.renteto.feature.trendingtopic.ui.detail

import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.renteto.feature.trendingtopic.tracking.ExposureTracker

class TopicDetailListAdapter(
    val viewModel: TopicDetailViewModel,
    val lifecycleOwner: LifecycleOwner,
    var exposureTracker: ExposureTracker? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the observer attached for the current header, so a later bind can remove it before
     * adding a new one; otherwise each rebind would stack another observer feeding older holders.
     */
    private var contentObserver: Observer<Any?>? = null
    private var relatedDocsObserver: Observer<Any?>? = null

    override fun getItemCount(): Int {
        // A null list counts as zero, so there are always at least two rows; 5 reactions give 7
        // rows.
        val numberOfReactions = viewModel.postReactions.value?.size ?: 0
        // header + reactions + footer
        return 1 + numberOfReactions + 1
    }

    override fun getItemViewType(position: Int): Int {
        if (position == 0) {
            return VIEW_TYPE_HEADER
        }

        // The footer is the last position, for example position 6 when there are 5 reactions.
        if (position == itemCount -1 ) {
            return VIEW_TYPE_FOOTER
        }

        // Row 0 is the header, so position - 1 gives the reaction index. When the list is null
        // there are only rows 0 and 1, and both return earlier.
        if (viewModel.postReactions.value!![position - 1].ctype == "feed_comment") {
            return VIEW_TYPE_COMMENT
        }

        if (viewModel.postReactions.value!![position - 1].ctype == "short_post") {
            return VIEW_TYPE_POST
        }

        // A reaction whose ctype is neither of the two checked values is shown as a footer row.
        return VIEW_TYPE_FOOTER
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TopicPageHeaderVH) {
            holder.displayTitle(viewModel.title, viewModel.summary)
            contentObserver?.let { viewModel.topicContent.removeObserver(it) }
            contentObserver = Observer<Any?> {
                holder.setContent(viewModel.topicContent.value)
            }.also { viewModel.topicContent.observe(lifecycleOwner, it) }

            relatedDocsObserver?.let { viewModel.relatedDocs.removeObserver(it) }
            relatedDocsObserver = Observer<Any?> {
                holder.setRelatedDocs(viewModel.relatedDocs.value)
            }.also { viewModel.relatedDocs.observe(lifecycleOwner, it) }
        } else if (holder is TopicPagePostItemVH) {
            val data = viewModel.postReactions.value!![position - 1]
            holder.bind(data)
            // Only the reaction whose id matches firstPostDocId gets the highlight.
            if (data.id == viewModel.firstPostDocId) {
                holder.highLight()
            }

            exposureTracker?.let {
                it.addItemView(holder.itemView, data)
            }

        } else if (holder is TopicPageCommentItemVH) {
            val data = viewModel.postReactions.value!![position - 1]
            holder.bind(data)

            exposureTracker?.let {
                it.addItemView(holder.itemView, data)
            }

        } else if (holder is FooterVH) {
            // The footer counts as empty only when the end was reached and the loaded list is
            // non-null with no items; a null list does not count as empty.
            val isEmpty =
                viewModel.noMoreReactions && viewModel.postReactions.value != null && viewModel.postReactions.value!!.size < 1
            holder.bind(viewModel.noMoreReactions, isEmpty)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            VIEW_TYPE_HEADER -> TopicPageHeaderVH.create(parent)
            VIEW_TYPE_POST -> TopicPagePostItemVH.create(parent)
            VIEW_TYPE_COMMENT -> TopicPageCommentItemVH.create(parent)
            else -> FooterVH.create(parent)
        }
    }

    /**
     * View type ids shared by getItemViewType and onCreateViewHolder, where any unmatched id
     * builds a footer.
     */
    companion object {
        private const val VIEW_TYPE_HEADER = 0
        private const val VIEW_TYPE_COMMENT = 1
        private const val VIEW_TYPE_POST = 2
        private const val VIEW_TYPE_FOOTER = 3
    }
}

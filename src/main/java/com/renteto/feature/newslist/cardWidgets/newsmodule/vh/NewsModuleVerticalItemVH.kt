/*
 * Binds a News item into whichever vertical card view the holder was built with, chosen by the
 * runtime type of itemView: big news, big video or small news. Each card gets a feedback callback
 * that forwards the tapped view, item and position to onClickFeedback, and the video card also
 * receives the optional actionListener. Afterwards a row click is wired to onClick, and the
 * divider is hidden on the first row.
 */
package com.renteto.feature.newslist.cardWidgets.newsmodule.vh

import android.view.View
import com.renteto.data.News
import com.renteto.feature.newslist.cardWidgets.newsmodule.OnModuleItemClickListener
import com.renteto.feature.newslist.cardWidgets.newsmodule.card.item.VerticalItemBigNewsCardView
import com.renteto.feature.newslist.cardWidgets.newsmodule.card.item.VerticalItemBigVideoCardView
import com.renteto.feature.newslist.cardWidgets.newsmodule.card.item.VerticalItemSmallNewsCardView
import com.renteto.feature.newslist.listeners.OnNewsActionListener
import com.renteto.R

class NewsModuleVerticalItemVH(
    itemView: View,
    itemClickListener: OnModuleItemClickListener?,
    private val actionListener: OnNewsActionListener? = null,
) : BaseModuleItemVH(itemView, itemClickListener) {

    override fun bind(item: News?, position: Int, size: Int) {
        // If itemView is none of the three card types, or item is null, no data is set, but the
        // click listener and divider below still apply.
        if (this.itemView is VerticalItemBigNewsCardView) {
            if (item != null) {
                (this.itemView as VerticalItemBigNewsCardView).setData(
                    item, { v -> onFeedbackClick(this, item, position, v) })
            }
        } else if (this.itemView is VerticalItemBigVideoCardView) {
            if (item != null) {
                (this.itemView as VerticalItemBigVideoCardView).setData(
                    item, { v -> onFeedbackIconClick(this, item, position, v) }, this.actionListener)
            }
        } else if (itemView is VerticalItemSmallNewsCardView && item != null) {
            (itemView as VerticalItemSmallNewsCardView).setData(
                item, { v -> itemClickListener?.onClickFeedback(v!!, item, position) })
        }
        this.itemView.setOnClickListener { v -> onItemClick(this, item, position, v) }
        val divider1 = this.itemView.findViewById<View>(R.id.divider_1)
        // The safe call skips layouts without divider_1; position 0 hides it so the first row has
        // no top divider.
        divider1?.visibility = if (position == 0) View.GONE else View.VISIBLE
    }

    companion object {

        /**
         * Both feedback helpers need a non-null view; the !! throws NullPointerException if the
         * card passes null.
         */
        private fun onFeedbackClick(vh: NewsModuleVerticalItemVH, news: News, position: Int, v: View?) {
            vh.itemClickListener?.onClickFeedback(v!!, news, position)
        }

        private fun onFeedbackIconClick(vh: NewsModuleVerticalItemVH, news: News, position: Int, v: View?) {
            vh.itemClickListener?.onClickFeedback(v!!, news, position)
        }

        private fun onItemClick(vh: NewsModuleVerticalItemVH, news: News?, position: Int, v: View) {
            vh.itemClickListener?.onClick(news, position)
        }
    }
}

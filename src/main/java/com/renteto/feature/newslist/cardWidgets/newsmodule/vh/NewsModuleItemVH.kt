/*
 * Binds one News item into a module row: the header shows only at adapter position 0, then the
 * tag, image, channel logo, source and title are filled, the title is coloured by read state from
 * GlobalDataCache, and the optional play icon is toggled. bind drives everything and calls
 * isShowVideoIcon and setTitleColor as helpers. Clicks go through the companion onItemClick to the
 * listener held by BaseModuleItemVH, passing the position captured at bind time.
 */
package com.renteto.feature.newslist.cardWidgets.newsmodule.vh

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import app.misc.ServerConfig
import com.renteto.data.GlobalDataCache
import com.renteto.data.News
import com.renteto.feature.newslist.cardWidgets.newsmodule.OnModuleItemClickListener
import com.renteto.infra.image.NBImageView
import com.renteto.R
import androidx.core.content.ContextCompat

class NewsModuleItemVH(
    itemView: View,
    itemClickListener: OnModuleItemClickListener?,
) : BaseModuleItemVH(itemView, itemClickListener) {

    private var ivImage: NBImageView = itemView.findViewById(R.id.iv_image)
    private var ivChannel: NBImageView = itemView.findViewById(R.id.tv_channel_logo)

    private var tvChannel: TextView = itemView.findViewById(R.id.tv_channel)
    private var tvTitle: TextView = itemView.findViewById(R.id.tv_title)
    private var tvTag: TextView = itemView.findViewById(R.id.tv_tag)

    /**
     * Typed nullable because findViewById returns null when the layout has no iv_play view; bind
     * then leaves the play icon alone.
     */
    private val ivPlay: View? = itemView.findViewById(R.id.iv_play)

    // Native videos always show the play icon; web articles only when they have video and a full article.
    private fun isShowVideoIcon(news: News?): Boolean {
        if (news == null) {
            return false
        }
        if (news.contentType === News.ContentType.NATIVE_VIDEO) {
            return true
        }
        if (!news.hasVideo) {
            return false
        }
        if (news.viewType !== News.ViewType.Web) {
            return false
        }
        return news.mp_full_article
    }

    /**
     * Chooses one of two fixed colors depending only on whether the document is already marked
     * read.
     */
    private fun setTitleColor(textView: TextView, hasRead: Boolean) {
        if (hasRead) {
            textView.setTextColor(ContextCompat.getColor(getContext(), 2131100283))
            return
        } else {
            textView.setTextColor(ContextCompat.getColor(getContext(), 2131101629))
            return
        }
    }

    override fun bind(item: News?, position: Int, size: Int) {
        if (item == null) {
            return
        }
        // Uses getAdapterPosition rather than the position argument, so the header follows the
        // holder's current place in the adapter.
        itemView.findViewById<View>(R.id.header).setVisibility(if (getAdapterPosition() == 0) View.VISIBLE else View.GONE)
        itemView.setVisibility(View.VISIBLE)
        // A null or empty label hides the tag and clears any text left from an item this recycled
        // holder showed before.
        if (item.label == null || item.label.length == 0) {
            tvTag.setText("")
            tvTag.setVisibility(View.GONE)
        } else {
            tvTag.setText(item.label)
            tvTag.setVisibility(View.VISIBLE)
        }
        val hasRead = GlobalDataCache.getInstance().isDocAlreadyRead(item.docid)
        ivImage.loadImage(9, item.image)
        // Icon source order: a non-empty favicon_id builds staticUrl + "fav/" + id, so id abc
        // gives <staticUrl>fav/abc; otherwise the mediaInfo icon; otherwise it stays empty and the
        // logo is hidden.
        var channelIcon: String? = ""
        if (!TextUtils.isEmpty(item.favicon_id)) {
            channelIcon = ServerConfig.getInstance().staticUrl + "fav/" + item.favicon_id
        } else {
            if (item.mediaInfo != null) {
                channelIcon = item.mediaInfo.icon
            }
        }
        if (channelIcon == null || channelIcon.length == 0) {
            ivChannel.setVisibility(View.GONE)
        } else {
            ivChannel.setVisibility(View.VISIBLE)
            ivChannel.loadImage(17, channelIcon)
        }
        tvChannel.setText(item.source)
        tvTitle.setText(item.title)
        // The lambda captures item and position from this bind call, so each rebind replaces it
        // with current values.
        itemView.setOnClickListener { v -> onItemClick(this, item, position, v) }
        setTitleColor(tvTitle, hasRead)
        // Visibility is set in both branches, so a recycled row does not keep the previous item's
        // play icon state.
        if (isShowVideoIcon(item)) {
            if (ivPlay != null) {
                ivPlay.setVisibility(View.VISIBLE)
                return
            }
            return
        }
        if (ivPlay != null) {
            ivPlay.setVisibility(View.GONE)
        }
    }

    companion object {
        private fun onItemClick(vh: NewsModuleItemVH, news: News?, position: Int, v: View) {
            vh.itemClickListener?.onClick(news, position)
        }
    }
}

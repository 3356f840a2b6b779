/*
 * Binds a social-post News item into a row: a header on position 0, the channel logo, source,
 * card-style date, and the linkified summary as the main text, coloured by read state. The summary
 * is linkified once and cached on the item in parseSummary, so later binds of the same News reuse
 * it. Clicks forward the item and the bound position to the listener from BaseModuleItemVH.
 */
package com.renteto.feature.newslist.cardWidgets.newsmodule.vh

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import app.misc.ServerConfig
import app.util.TextFormatUtils
import app.util.TimeFormatter
import com.renteto.data.GlobalDataCache
import com.renteto.data.News
import com.renteto.feature.content.ParticleWebViewActivity
import com.renteto.feature.newslist.cardWidgets.newsmodule.OnModuleItemClickListener
import com.renteto.infra.image.NBImageView
import com.renteto.R
import androidx.core.content.ContextCompat

class SocialModuleItemVH(
    itemView: View,
    itemClickListener: OnModuleItemClickListener?,
) : BaseModuleItemVH(itemView, itemClickListener) {

    private var ivChannel: NBImageView = itemView.findViewById(R.id.tv_channel_logo)

    private var tvChannel: TextView = itemView.findViewById(R.id.tv_channel)
    private var tvTitle: TextView = itemView.findViewById(R.id.tv_title)
    /**
     * Nullable because findViewById returns null when the layout has no tv_time; the date is then
     * skipped.
     */
    private val tvTime: TextView? = itemView.findViewById(R.id.tv_time)
    private var number = 0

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
        itemView.findViewById<View>(R.id.header).setVisibility(if (position == 0) View.VISIBLE else View.GONE)
        val hasRead = GlobalDataCache.getInstance().isDocAlreadyRead(item.docid)
        // One-based row number, so position 2 gives 3.
        number = position + 1
        // Same fallback as a plain news row: the favicon_id URL first, else the mediaInfo icon,
        // else empty, which hides the logo.
        var channelIcon: String?
        if (!TextUtils.isEmpty(item.favicon_id)) {
            channelIcon = ServerConfig.getInstance().staticUrl + "fav/" + item.favicon_id
        } else {
            val mediaInfo = item.mediaInfo
            channelIcon = mediaInfo?.icon ?: ""
        }
        if (channelIcon == null || channelIcon.length == 0) {
            ivChannel.setVisibility(View.GONE)
        } else {
            ivChannel.setVisibility(View.VISIBLE)
            ivChannel.loadImage(17, channelIcon)
        }
        tvChannel.setText(item.source)
        tvTime?.setText(TimeFormatter.formatDate(item.date, getContext(), TimeFormatter.TimeFormatStyle.CARD))
        // Linkifying runs only while parseSummary is empty, and the result is written back to the
        // item, so later binds skip it; linkifyHtml receives ParticleWebViewActivity's class and
        // the raw summary.
        if (TextUtils.isEmpty(item.parseSummary)) {
            val clazz = ParticleWebViewActivity::class.java
            item.parseSummary = TextFormatUtils.linkifyHtml(clazz, item.summary)
        }
        tvTitle.setText(item.parseSummary)
        itemView.setOnClickListener { v ->
            itemClickListener?.onClick(item, position)
        }
        setTitleColor(tvTitle, hasRead)
    }
}

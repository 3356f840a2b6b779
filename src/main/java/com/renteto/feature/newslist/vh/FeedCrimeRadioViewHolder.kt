/*
 * Binds a news item whose card is a crime radio card into a shared infeed card layout, filling in
 * the title, category, label, formatted audio duration and card-style date, and graying the text
 * of items already read. A tap on the card reports an audio click and forwards to the listener. A
 * tap on the header reports the click and opens a deep link built from the crime id, the
 * coordinates and the encoded channel name. The click lambdas read mListener when they fire, but
 * the card body is handed the listener held at the moment setData runs.
 */
package com.renteto.feature.newslist.vh

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import com.renteto.R
import com.renteto.data.GlobalDataCache
import com.renteto.data.NBExtras
import com.renteto.data.News
import com.renteto.data.card.CrimeRadioCard
import com.renteto.feature.audio.trackevent.AudioPodcastEventTracker
import com.renteto.feature.newslist.BaseFeedCardHeaderView
import com.renteto.feature.newslist.cardWidgets.InfeedCardPicVH
import com.renteto.feature.newslist.listeners.OnNewsActionListener
import app.source.SourcePage
import app.process.StringUtils
import app.util.TimeFormatter
import app.ui.binding.InfeedCardBinding
import feed.adapter.BaseViewHolder

class FeedCrimeRadioViewHolder(val binding: InfeedCardBinding) : BaseViewHolder(binding.root) {
    private var news: News? = null
    var mListener: OnNewsActionListener? = null
    /**
     * Returns an empty string when sourceString is empty. Otherwise it puts a bullet separator
     * before sourceString only when source is non-empty; source itself never appears in the
     * result. For example, a label "Local" with date text "3h" yields the separator followed by
     * "3h", and an empty label yields just "3h".
     */
    private fun makeSourceStr(source: CharSequence?, sourceString: String?): CharSequence? {
        return if (!TextUtils.isEmpty(sourceString)) {
            if (!TextUtils.isEmpty(source)) StringUtils.concat("  \u2022  ", sourceString)
            else sourceString
        } else ""
    }

    fun setActionListener(listener: OnNewsActionListener?) {
        mListener = listener
    }

    fun setData(news: News, channelId: String?, channelName: String?, position: Int, actionSrc: SourcePage) {
        this.news = news
        // This is an unchecked cast, so it throws ClassCastException unless the caller sends only
        // news carrying a CrimeRadioCard to this holder.
        val card = news.card as CrimeRadioCard
        binding.root.setOnClickListener {
            AudioPodcastEventTracker.reportClickAudio(news)
            mListener?.onNewsClick(news, position)
        }
        val imageView = binding.footerLayout
        InfeedCardPicVH.showSingleImage(imageView, news.image, 0, 0)
        binding.titleText.setText(news.title)
        binding.bottomText.setText(card.crimeRadioInfo?.category)
        binding.commentText.setText(news.label)
        // A missing info object or a missing duration falls back to 0, and toInt truncates any
        // fractional part.
        binding.timeText.setText(TimeFormatter.formatDuration(card.crimeRadioInfo?.audioDuration?.toInt() ?: 0))
        // Both branches set the colors because holders are reused, so a gray color from a read
        // item would otherwise carry over to an unread one.
        if (GlobalDataCache.getInstance().isDocAlreadyRead(news.docId)) {
            binding.titleText.setTextColor(context.getColor(R.color.gray_cc))
            binding.likeText.setTextColor(context.getColor(R.color.gray_cc))
        } else {
            binding.titleText.setTextColor(context.getColor(R.color.titleColor))
            binding.likeText.setTextColor(context.getColor(R.color.mediumGray))
        }
        val commonTime = TimeFormatter.formatDate(
            news.date,
            context, TimeFormatter.TimeFormatStyle.CARD
        )
        binding.sourceText.setText(news.label)
        binding.sourceText.setTextColor(context.getColor(R.color.description_color))
        binding.sourceText.setFont(resources.getString(R.string.account_font_family))
        binding.shareText.setText(news.label)
        binding.shareText.setTextColor(context.getColor(R.color.description_color))
        binding.shareText.setFont(resources.getString(R.string.account_font_family))
        // Visibility is set on every bind for the same reuse reason; the left tag gets its text
        // below but stays hidden.
        binding.footerLayout.visibility = View.VISIBLE
        binding.rightTagLayout.visibility = View.VISIBLE
        binding.leftTagLayout.visibility = View.GONE
        binding.likeText.visibility = View.GONE
        // Both tags get the same date text, with a separator whenever the label is non-empty.
        binding.leftTagText.setText(makeSourceStr(news.label, commonTime))
        binding.rightTagText.setText(makeSourceStr(news.label, commonTime))
        binding.cardBody.rootView.visibility = View.VISIBLE

        val bar = binding.cardBody.rootView
        val extras: NBExtras = NBExtras()
            .setChannelId(channelId)
            .setChannelName(channelName)
            .setSourcePage(SourcePage.STREAM.sourceValue)
            .setLikeSource("feed")
            .setActionSrc(actionSrc)
        // mListener is passed as it stands now, so setActionListener must run before setData for
        // the body to receive it.
        bar.bind(news, position, actionSrc, mListener, extras)
        binding.header.setHeaderData(
            news,
            true,
            actionSrc,
            channelName,
            object : BaseFeedCardHeaderView.OnFeedCardHeaderViewClickListener {
                override fun onClickFeedback() {
                    mListener?.onDislike(binding.card, news)
                }

                override fun onClickHeader() {
                    AudioPodcastEventTracker.reportClickAudio(news)
                    // If crimeRadioInfo is null, these values are null, and the string template
                    // writes the literal text "null" into the query.
                    val crimeId = card.crimeRadioInfo?.crimeId
                    val lat = card.crimeRadioInfo?.lat
                    val lng = card.crimeRadioInfo?.lon
                    val s = Uri.encode(channelName)
                    // channelName is encoded, so spaces or ampersands in it do not
                    // change how the query parses.
                    val uri: Uri =
                        Uri.parse("dalnelin://opencrimemap?marker_id=$crimeId&lat=$lat&lng=$lng&s=$s")

                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    // startActivity throws ActivityNotFoundException when no activity handles this
                    // scheme.
                    context.startActivity(intent)
                }
            })
    }
}

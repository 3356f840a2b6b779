/*
 * Binds a News item into a horizontal module row with image, title, source avatar, time, label,
 * creator badge and video marker. The click listener is installed once in init and reads the News
 * and position that bind stores as view tags, so clicks before the first bind are ignored. bind
 * also toggles header and footer for the first and last rows and wires the feedback button to the
 * listener for the current item.
 */
package com.renteto.feature.newslist.cardWidgets.newsmodule.vh

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import com.renteto.R
import com.renteto.data.GlobalDataCache
import com.renteto.data.News
import com.renteto.feature.newslist.cardWidgets.newsmodule.OnModuleItemClickListener
import com.renteto.infra.image.NBImageView
import com.renteto.infra.ui.ThemeManager
import app.work3.DisplayUtils
import app.util.TimeFormatter
import app.misc.ServerConfig

class HorizontalNewsModuleItemVH(itemView: View, itemClickListener: OnModuleItemClickListener?) :
    BaseModuleItemVH(itemView, itemClickListener) {
    private val ivNewsImage: NBImageView = findViewById(R.id.ivNewsImage)
    private val ivAvatar: NBImageView = findViewById(R.id.ivAvatar)
    private val tvSource: TextView = findViewById(R.id.tvSource)
    private val ivCertificationBadge: NBImageView = findViewById(R.id.ivCertificationBadge)
    private val tvTime: TextView? = findViewById(R.id.tvTime)
    private val tvNewsTitle: TextView = findViewById(R.id.tvNewsTitle)
    private val header: View? = findViewById(R.id.header)
    private val footer: View? = findViewById(R.id.footer)
    private val tvTag: TextView? = findViewById(R.id.tvNewsLabel)
    private val ivFeedback: View? = findViewById(R.id.ivFeedback)
    private val ivPlay: View? = findViewById(R.id.ivPlay)

    init {
        itemView.setOnClickListener { onInitClick(itemClickListener, it) }
    }

    /**
     * Native videos always show the play icon; web-view items with video show it only when
     * mp_full_article is true; everything else, including null, hides it.
     */
    private fun isShowVideoIcon(news: News?): Boolean {
        if (news == null) return false
        if (news.contentType == News.ContentType.NATIVE_VIDEO) return true
        if (news.hasVideo && news.viewType == News.ViewType.Web) {
            return news.mp_full_article
        }
        return false
    }

    override fun bind(item: News?, position: Int, size: Int) {
        item ?: return
        itemView.setTag(R.id.newsModuleData, item)
        itemView.setTag(R.id.newsModulePosition, position)

        // placeholder
        header?.isVisible = (position == 0)
        footer?.isVisible = (position == size - 1)

        // content
        tvNewsTitle.text = item.title
        ivNewsImage.loadImage(
            DisplayUtils.dpToPx(280),
            DisplayUtils.dpToPx(260),
            item.image
        )
        ivNewsImage.visibility = View.VISIBLE

        // avatar
        val iconUrl =
            if (!TextUtils.isEmpty(item.favicon_id)) ServerConfig.getInstance().staticUrl + "fav/" + item.favicon_id else item.mediaInfo?.icon.orEmpty()
        // The avatar URL is the static server URL plus "fav/" and favicon_id when that id is
        // non-empty, else the media icon or an empty string; an empty result hides the avatar.
        if (iconUrl.isNullOrEmpty()) {
            ivAvatar.isVisible = false
        } else {
            ivAvatar.isVisible = true
            ivAvatar.loadImage(17, iconUrl)
        }

        // feedback
        ivFeedback?.setOnClickListener { itemClickListener?.onClickFeedback(it, item, position) }

        // source content
        val timeAgo = TimeFormatter.formatDate(item.date, context, TimeFormatter.TimeFormatStyle.CARD)
        tvSource.text = item.source
        // This first pass always puts the separator before a non-empty time.
        if (timeAgo.isNullOrEmpty()) {
            tvTime?.text = ""
        } else {
            tvTime?.text = "  •  $timeAgo"
        }

        // The title is marked selected when the doc id is already recorded as read in the global
        // cache.
        val isDocAlreadyRead = GlobalDataCache.getInstance().isDocAlreadyRead(item.docid)
        tvNewsTitle.isSelected = isDocAlreadyRead
        // When the label view exists, the time text is recomputed: with time "2h" and no label it
        // reads "2h", with a label it reads "  •  2h", and an empty time stays empty.
        tvTag?.let {
            // null or empty -> empty text
            it.text = if (item.label.isNullOrEmpty()) "" else item.label
            if (timeAgo.isNullOrEmpty()) {
                tvTime?.text = ""
            } else {
                if (item.label.isNullOrEmpty()) {
                    // no label: time without separator
                    tvTime?.text = timeAgo
                } else {
                    tvTime?.text = "  •  $timeAgo"
                }
            }
        }

        // show certification badges if news is from a creator
        item.mediaInfo?.let {
            val badges = it.certificatedBadges
            if (it.isCreator && !badges.isNullOrEmpty()) {
                ivCertificationBadge.visibility = View.VISIBLE
                // Only the first badge is shown; theme mode 2 takes its sixth component, and other
                // modes take its fifth.
                val badge = badges[0]
                val badgeUrl =
                    if (ThemeManager.currentThemeMode == 2) {
                        badge.component6()
                    } else {
                        badge.component5()
                    }
                ivCertificationBadge.loadImage(
                    20,
                    badgeUrl
                )
            } else {
                ivCertificationBadge.visibility = View.GONE
            }
        } ?: run {
            ivCertificationBadge.visibility = View.GONE
        }
        ivPlay?.isVisible = isShowVideoIcon(item)
    }

    companion object {
        /**
         * A missing position tag falls back to -1; a tag that is not a News drops the click.
         */
        private fun onInitClick(itemClickListener: OnModuleItemClickListener?, v: View) {
            if (v.getTag(R.id.newsModuleData) !is News) return
            itemClickListener?.onClick(
                v.getTag(R.id.newsModuleData) as News,
                v.getTag(R.id.newsModulePosition) as Int? ?: -1
            )
        }
    }
}

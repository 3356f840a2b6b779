/*
 * A RecyclerView-style holder for the small trending card that fills an EllipsisItemBinding from a
 * ListViewItemData's News. bind wires the click handlers, sets the label, title, cover, time and
 * source texts, and ends with fillEmoji. fillEmoji passes the reaction views to EmojiFill, then
 * re-anchors the author text depending on whether there are any reactions. The companion exposes
 * LAYOUT, which pairs the layout resource with this constructor, and holds the click helpers that
 * forward to OnNewsActionListener.
 */
package com.renteto.feature.newslist.cardWidgets.newsmodule.card.item

import com.renteto.R
import app.ui.binding.EllipsisItemBinding
import app.work3.DisplayUtils
import app.util.TimeFormatter

import android.view.View
import android.view.ViewGroup.MarginLayoutParams

import androidx.constraintlayout.widget.ConstraintLayout

import com.renteto.data.ListViewItemData
import com.renteto.data.News
import com.renteto.feature.comment.emoji.EmojiFill
import com.renteto.feature.newslist.listeners.OnNewsActionListener

import feed.adapter.BaseViewHolder

class SmallTrendingNewsCardVH(val itemView: View?) : BaseViewHolder(
    itemView
) {
    /**
     * The binding is created once per holder and reused on every bind; a null itemView throws
     * here.
     */
    private val binding: EllipsisItemBinding = EllipsisItemBinding.bind(itemView!!)
    private val emojiFill: EmojiFill =
        EmojiFill(
            binding.metaLayout,
            binding.coverLayout,
            binding.closeIcon,
            binding.moreIcon,
            binding.menuIcon,
            binding.statusText,
            binding.shareText,
            binding.titleText
        )

    private fun fillEmoji(news: News?) {
        emojiFill.fillEmoji(news)
        val layoutParams =
            binding.authorText.layoutParams as ConstraintLayout.LayoutParams
        // Any emoji, comment or share counts as having reactions; only then is the reactions row
        // expected, so the author text hangs below it.
        if (news != null && ((news.emojis != null && !news.emojis.isEmpty()
                    ) || news.commentCount > 0 || news.shareCount > 0)
        ) {
            layoutParams.topMargin = DisplayUtils.dpToPx(8)
            // With reactions, the author text sits 8dp under reactionsView; otherwise it attaches
            // 14dp under the title, so an empty reactions row leaves no gap.
            layoutParams.topToBottom = R.id.reactionsView
        } else {
            layoutParams.topMargin = DisplayUtils.dpToPx(14)
            layoutParams.topToBottom = R.id.title_text
        }
    }

    fun bind(listItem: ListViewItemData?, position: Int, actionListener: OnNewsActionListener?) {
        val binding = this.binding
        // A null item or an item without news leaves the holder exactly as the previous bind left
        // it.
        if (listItem == null) return
        val news = listItem.news ?: return

        binding.getRoot().setOnClickListener { view ->
            onCardClick(actionListener, listItem, position, view)
        }
        val closeIcon = binding.badgeIcon
        closeIcon.visibility = View.GONE
        // Each icon is tagged with itself under R.id.news rather than with the news item.
        closeIcon.setTag(R.id.news, closeIcon)
        closeIcon.setOnClickListener { view ->
            onDislikeButtonClick(actionListener, news, view)
        }
        val shareIcon = binding.rightIcon
        shareIcon.visibility = View.VISIBLE
        shareIcon.setTag(R.id.news, shareIcon)
        // Both the hidden badge icon and this right icon report onDislike with the same news item.
        shareIcon.setOnClickListener { view ->
            onDislikeClick(actionListener, news, view)
        }

        val label = news.label
        val moreIcon = binding.leftIcon
        val labelText = binding.likeText
        if (label == null || label.isBlank()) {
            labelText.visibility = View.GONE
            moreIcon.visibility = View.GONE
        } else {
            labelText.visibility = View.VISIBLE
            moreIcon.visibility = if (news.isLocalNews) View.VISIBLE else View.GONE
        }
        // The text is assigned even when hidden, so a recycled view never keeps an older label.
        labelText.text = label

        val summary = news.title
        val summaryText = binding.summaryText
        summaryText.text = summary

        val coverUrl = news.image
        val coverImage = binding.coverImage
        if (coverUrl != null && !coverUrl.isBlank()) {
            coverImage.loadImage(4, coverUrl)
            coverImage.visibility = View.VISIBLE
            val layoutParams = summaryText.layoutParams as MarginLayoutParams
            // Reserves 116dp at the end so the summary wraps beside the cover instead of running
            // under it.
            layoutParams.marginEnd = DisplayUtils.dpToPx(116)
        } else {
            // The drawable is cleared so a recycled holder does not show a previous item's cover
            // while hidden.
            coverImage.setImageDrawable(null)
            coverImage.visibility = View.GONE
            val layoutParams = summaryText.layoutParams as MarginLayoutParams
            layoutParams.marginEnd = 0
        }

        val sourceText =
            TimeFormatter.format(news.date, getContext(), TimeFormatter.TimeFormatStyle.CARD)
        val sourceView = binding.durationText
        sourceView.text = sourceText

        val sourceString = news.source
        val titleText = binding.authorText
        titleText.text = sourceString

        // The divider is shown only when both texts beside it are present
        val noSource =
            sourceView.text == null || sourceView.text.isBlank()
        val noTitle = titleText.text == null || titleText.text.isBlank()
        binding.divider.visibility = if (noSource || noTitle) View.GONE else View.VISIBLE

        // Runs last because it repositions authorText after its text has been set.
        fillEmoji(news)
    }

    companion object {
        @JvmField
        val LAYOUT: BaseViewHolder.ItemLayout<SmallTrendingNewsCardVH> =
            BaseViewHolder.ItemLayout(R.layout.item_small_trending_news_card) { itemView: View? ->
                SmallTrendingNewsCardVH(
                    itemView
                )
            }

        /**
         * The view argument is unused; clicks are a no-op when no listener is attached, and the
         * position passed is the one captured at bind time.
         */
        private fun onCardClick(
            actionListener: OnNewsActionListener?,
            news: ListViewItemData?,
            position: Int,
            view: View?
        ) {
            if (actionListener != null) {
                actionListener.onNewsClick(news, position)
            }
        }

        private fun onDislikeButtonClick(
            actionListener: OnNewsActionListener?,
            news: News?,
            view: View?
        ) {
            if (actionListener != null) {
                // The first argument is always null here; only the news item identifies what was
                // disliked.
                actionListener.onDislike(null, news)
            }
        }

        private fun onDislikeClick(actionListener: OnNewsActionListener?, news: News?, v: View?) {
            if (actionListener != null) {
                actionListener.onDislike(null, news)
            }
        }
    }
}

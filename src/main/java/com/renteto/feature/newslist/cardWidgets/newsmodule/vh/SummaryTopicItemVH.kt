/*
 * Binds a News item carrying a GenericTopicCard into a topic summary row. setData tags the view
 * with the item and position, shows the header on the first row and the footer on the last, then
 * either sizes and loads the card image or hides its group and centres the content. It finishes by
 * setting the title, its night-mode colour, the footer text and the event location. The class
 * extends BaseViewHolder directly and keeps its own itemClickListener, which the companion
 * onItemClick calls with the position from setData; every view except img is null-checked before
 * use.
 */
package com.renteto.feature.newslist.cardWidgets.newsmodule.vh

import color.ColorParser
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.renteto.ParticleApplication
import com.renteto.data.News
import com.renteto.data.card.GenericTopicCard
import com.renteto.feature.newslist.cardWidgets.newsmodule.OnModuleItemClickListener
import com.renteto.infra.image.NBImageView
import com.renteto.infra.ui.ThemeManager
import com.renteto.R
import feed.adapter.BaseViewHolder
import app.work3.DisplayUtils

class SummaryTopicItemVH(
    itemView: View,
    itemClickListener: OnModuleItemClickListener?
) : BaseViewHolder(itemView) {

    private var img: NBImageView = itemView.findViewById(R.id.iv_image)
    private var tvTitle = itemView.findViewById<TextView>(R.id.tv_title)
    private var tvTag = itemView.findViewById<TextView>(R.id.tv_tag)
    private var header = itemView.findViewById<View>(R.id.header)
    private var footer = itemView.findViewById<View>(R.id.footer)
    private var location = itemView.findViewById<TextView>(R.id.tv_location)
    private var imgGroup = itemView.findViewById<View>(R.id.img_grp)
    private var contentGroup = itemView.findViewById<LinearLayout>(R.id.content_grp)

    val itemClickListener: OnModuleItemClickListener? = itemClickListener

    fun setData(item: News?, position: Int, size: Int) {
        if (item == null) {
            return
        }
        // Stores the item and position as view tags, so they can be read back from the view itself
        // with getTag.
        itemView.setTag(R.id.news, item)
        itemView.setTag(R.id.position, position)
        if (header != null) {
            // The header shows only on the first row, the footer only on the last (size - 1).
            header.setVisibility(if (position == 0) View.VISIBLE else View.GONE)
        }
        if (footer != null) {
            footer.setVisibility(if (position == size - 1) View.VISIBLE else View.GONE)
        }
        // The cast requires item.card to be a GenericTopicCard; any other card type throws
        // ClassCastException here.
        val card = item.card as GenericTopicCard
        val screenWidth = DisplayUtils.getScreenWidth()
        val imageUrl = card.image
        if (imageUrl != null && !imageUrl.isBlank()) {
            if (imgGroup != null) {
                imgGroup.setVisibility(View.VISIBLE)
            }
            if (contentGroup != null) {
                contentGroup.setGravity(Gravity.TOP)
            }
            // Wider than 360dp: the image takes half the screen width.
            if (screenWidth / DisplayUtils.getDensity() > 360.0f) {
                // At density 2.5, a 1080px screen is 432dp, so the width is 540px minus 24dp
                // (60px), giving 480px, and the height is 110dp.
                img.loadImage(screenWidth / 2 - DisplayUtils.dpToPx(24), DisplayUtils.dpToPx(110), card.image)
            } else {
                // A 1080px screen at density 3 is exactly 360dp, which is not over 360, so it
                // lands here at a fixed 230x156dp.
                img.loadImage(DisplayUtils.dpToPx(230), DisplayUtils.dpToPx(156), card.image)
            }
        } else {
            // Without an image the group is hidden and the content is centred vertically instead
            // of top-aligned.
            if (imgGroup != null) {
                imgGroup.setVisibility(View.GONE)
            }
            if (contentGroup != null) {
                contentGroup.setGravity(Gravity.CENTER_VERTICAL)
            }
        }
        if (tvTitle != null) {
            tvTitle.setText(card.doctitle)
        }
        // The title color is parsed by ColorParser from the card's dark or light string, chosen by
        // the app-wide night mode.
        if (ThemeManager.isNightMode(ParticleApplication.instance)) {
            if (tvTitle != null) {
                tvTitle.setTextColor(ColorParser.parseColor(card.titleDarkColor).toInt())
            }
        } else {
            if (tvTitle != null) {
                tvTitle.setTextColor(ColorParser.parseColor(card.titleLightColor).toInt())
            }
        }
        if (tvTag != null) {
            tvTag.setText(card.footer)
        }
        if (location != null) {
            location.setText(card.eventLocation)
        }
        itemView.setOnClickListener { v -> onItemClick(this, item, position, v) }
    }

    companion object {
        private fun onItemClick(vh: SummaryTopicItemVH, item: News?, pos: Int, v: View) {
            if (vh.itemClickListener != null) {
                vh.itemClickListener!!.onClick(item, pos)
            }
        }
    }
}

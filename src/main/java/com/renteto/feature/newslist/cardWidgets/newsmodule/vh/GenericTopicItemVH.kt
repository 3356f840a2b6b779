/*
 * Binds one News item whose card is a GenericTopicCard into a module row, showing its image,
 * title, footer tag and event location. setData stores the item and position as view tags, shows
 * the header only for the first row and the footer only for the last, and installs a fresh click
 * listener that reports the same item and position.
 */
package com.renteto.feature.newslist.cardWidgets.newsmodule.vh

import color.ColorParser
import android.view.View
import android.widget.TextView
import com.renteto.ParticleApplication
import com.renteto.R
import com.renteto.data.News
import com.renteto.data.card.GenericTopicCard
import com.renteto.feature.newslist.cardWidgets.newsmodule.OnModuleItemClickListener
import com.renteto.infra.image.NBImageView
import com.renteto.infra.ui.ThemeManager
import app.work3.DisplayUtils
import feed.adapter.BaseViewHolder

class GenericTopicItemVH(itemView: View, val itemClickListener: OnModuleItemClickListener?) :
        BaseViewHolder(itemView) {
    private val img: NBImageView = findViewById(R.id.ivImage)
    private val tvTitle: TextView? = findViewById(R.id.tvTitle)
    private val tvTag: TextView? = findViewById(R.id.tvTag)
    private val header: View? = findViewById(R.id.header)
    private val footer: View? = findViewById(R.id.footer)
    private val locationTv: TextView? = findViewById(R.id.tvLocation)

    fun setData(item: News?, position: Int, size: Int) {
        item ?: return
        itemView.setTag(R.id.newsModuleData, item)
        itemView.setTag(R.id.newsModulePosition, position)
        // placeholder
        header?.visibility = if (position == 0) View.VISIBLE else View.GONE
        footer?.visibility = if (position == size - 1) View.VISIBLE else View.GONE
        // content
        val genericDocCard = (item.card as GenericTopicCard)
        this.img.loadImage(DisplayUtils.dpToPx(80), DisplayUtils.dpToPx(96), genericDocCard.image)
        tvTitle?.text = genericDocCard.doctitle
        // The title color comes from the dark or the light color string, depending on the app's
        // night mode.
        if (ThemeManager.isNightMode(ParticleApplication.instance)) {
            tvTitle?.setTextColor(ColorParser.parseColor(genericDocCard.titleDarkColor))
        } else {
            tvTitle?.setTextColor(ColorParser.parseColor(genericDocCard.titleLightColor))
        }
        tvTag?.text = genericDocCard.footer
        locationTv?.text = genericDocCard.eventLocation
        itemView.setOnClickListener {
            itemClickListener?.onClick(item, position)
        }
    }
}

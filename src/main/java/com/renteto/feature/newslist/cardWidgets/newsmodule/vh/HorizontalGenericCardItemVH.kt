/*
 * Binds a GenericDocCard into a horizontally sized module row, either as an image-only tile or as
 * an image with title, channel and tag. setData stores the item and position as view tags, toggles
 * header and footer for the first and last rows, sizes the image and contentView from a width
 * ratio, and sets a click listener that reports the item and position. Title and tag colors use
 * the card's light or dark strings only when both strings are present.
 */
package com.renteto.feature.newslist.cardWidgets.newsmodule.vh

import color.ColorParser
import androidx.core.content.ContextCompat
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import com.renteto.ParticleApplication
import com.renteto.R
import com.renteto.data.News
import com.renteto.data.card.GenericDocCard
import com.renteto.feature.newslist.cardWidgets.newsmodule.OnModuleItemClickListener
import com.renteto.infra.image.NBImageView
import com.renteto.infra.ui.ThemeManager
import app.work3.DisplayUtils
import feed.adapter.BaseViewHolder

class HorizontalGenericCardItemVH(itemView: View, val itemClickListener: OnModuleItemClickListener?) :
    BaseViewHolder(itemView) {
    private val ivImage: NBImageView = findViewById(R.id.ivImage)
    private val ivChannel: NBImageView? = findViewById(R.id.ivChannel)
    private val tvChannel: TextView? = findViewById(R.id.tvChannel)
    private val channelGroup: View? = findViewById(R.id.group_channel)
    private val tvTitle: TextView? = findViewById(R.id.tvTitle)
    private val tvTag: TextView? = findViewById(R.id.tvTag)
    private val header: View? = findViewById(R.id.header)
    private val footer: View? = findViewById(R.id.footer)
    private val contentView: View? = findViewById(R.id.contentView)

    fun setData(item: News?, position: Int, size: Int, imgRatio: Double?, onlyImg: Boolean) {
        item ?: return
        // A missing ratio means a square image; the ratio scales only the width, and the height
        // stays fixed.
        val ratio = imgRatio ?: 1.0

        itemView.setTag(R.id.newsModuleData, item)
        itemView.setTag(R.id.newsModulePosition, position)
        header?.isVisible = (position == 0)
        // With size 3 the header shows at position 0 and the footer at position 2; with size 1
        // both show.
        footer?.isVisible = (position == size - 1)

        val genericDocCard = (item.card as GenericDocCard)
        // Image-only tiles are 259 dp tall; with ratio 1.5 the width is 259*1.5 = 388.5, truncated
        // to 388 dp, and contentView gets the same width. This branch leaves the title, channel
        // and tag views untouched.
        if (onlyImg) {
            val imgUrl = genericDocCard.image
            ivImage.loadImage(
                (DisplayUtils.dpToPx((259 * ratio).toInt())),
                (DisplayUtils.dpToPx(259)),
                imgUrl
            )
            contentView?.layoutParams?.width = DisplayUtils.dpToPx((259 * ratio).toInt())
            contentView?.requestLayout()
        } else {
            // Text tiles use a 156 dp base, so ratio 1.5 gives a 234 dp width.
            val imgUrl = genericDocCard.image
            ivImage.loadImage(
                (DisplayUtils.dpToPx((156 * ratio).toInt())),
                (DisplayUtils.dpToPx(156)),
                imgUrl
            )
            contentView?.layoutParams?.width = DisplayUtils.dpToPx((156 * ratio).toInt())
            contentView?.requestLayout()

            tvTitle?.text = genericDocCard.doctitle
            //set color
            val light = genericDocCard.titleLightColor
            val dark = genericDocCard.titleDarkColor

            // If either color string is null or empty, the theme resource color is used instead of
            // parsing.
            if (light.isNullOrEmpty() || dark.isNullOrEmpty()) {
                tvTitle?.setTextColor(ContextCompat.getColor(context, R.color.daynight_textColor1))
            } else {
                if (ThemeManager.isNightMode(ParticleApplication.instance)) {
                    tvTitle?.setTextColor(ColorParser.parseColor(genericDocCard.titleDarkColor))
                } else {
                    tvTitle?.setTextColor(ColorParser.parseColor(genericDocCard.titleLightColor))
                }
            }

            // mediaAccount & mediaIcon null or empty hide Icon+Account
            val mediaAccount = genericDocCard.mediaAccount
            val mediaIcon = genericDocCard.mediaIcon
            // The channel row needs both the account name and the icon; if either is missing, the
            // whole group is hidden.
            if (mediaAccount.isNullOrEmpty() || mediaIcon.isNullOrEmpty()) {
                channelGroup?.isVisible = false
            } else {
                channelGroup?.isVisible = true
                ivChannel?.loadImage(17, genericDocCard.mediaIcon)
                tvChannel?.text = genericDocCard.mediaAccount
            }

            tvTag?.text = genericDocCard.footer
            // show tag only when footer is not null or empty
            val footerContent = genericDocCard.footer
            tvTag?.isVisible = !footerContent.isNullOrEmpty()
            //color
            val tagLight = genericDocCard.footerLightColor
            val tagDark = genericDocCard.footerDarkColor

            // The tag follows the same fallback rule as the title: both tag colors must be present
            // to be parsed.
            if (tagLight.isNullOrEmpty() || tagDark.isNullOrEmpty()) {
                tvTag?.setTextColor(ContextCompat.getColor(context, R.color.daynight_textColor1))
            } else {
                if (ThemeManager.isNightMode(ParticleApplication.instance)) {
                    tvTag?.setTextColor(ColorParser.parseColor(genericDocCard.footerDarkColor))
                } else {
                    tvTag?.setTextColor(ColorParser.parseColor(genericDocCard.footerLightColor))
                }
            }
        }

        itemView.setOnClickListener {
            itemClickListener?.onClick(item, position)
        }
    }
}

/*
 * Sizes and loads feed-card pictures into NBImageView slots looked up by id inside a card view.
 * show2Images hands a one-URL list to showSingleImage after hiding the second slot; otherwise it
 * lays out two pictures, each half the screen wide. Both return false when a slot is missing or no
 * URL is given.
 */
package com.renteto.feature.newslist.cardWidgets

import com.renteto.R
import android.view.View
import android.widget.ImageView
import com.renteto.infra.image.NBImageView
import app.work3.DisplayUtils
import app.glide.ImageUrlHelper

object InfeedCardPicVH {
    @JvmStatic
    @JvmOverloads
    fun showSingleImage(
        viewGroup: View,
        url: String?,
        leftMargin: Int,
        rightMargin: Int,
        extraUrlParams: String? = null
    ): Boolean {
        val pic = viewGroup.findViewById<NBImageView>(R.id.image_0) ?: return false
        if (url.isNullOrEmpty()) return false
        pic.visibility = View.VISIBLE
        pic.adjustViewBounds = false
        pic.scaleType = ImageView.ScaleType.CENTER_CROP
        // Width is the screen width less both margins. For example, 1080 - 32 - 32 = 1016 gives a
        // height of 1016 * 9 / 16 = 571, since integer division truncates.
        val w = DisplayUtils.getScreenWidth() - leftMargin - rightMargin
        // 16:9 aspect ratio
        val h = w * 9 / 16
        val layoutParams = pic.layoutParams
        layoutParams.width = w
        layoutParams.height = h
        pic.layoutParams = layoutParams
        var imageUrl = ImageUrlHelper.getSizedImageUrl(w, h, url)
        // Extra parameters are joined to the sized URL with an ampersand. A null or empty value
        // leaves the URL as it is.
        if (extraUrlParams != null && extraUrlParams.isNotEmpty()) {
            imageUrl = "$imageUrl&$extraUrlParams"
        }
        // The sized URL is a full address, which loadImage passes through unchanged.
        pic.loadImage(imageUrl)
        return true
    }

    fun show2Images(viewGroup: View, urls: List<String>?): Boolean {
        val pic0 = viewGroup.findViewById<NBImageView>(R.id.image_0)
        val pic1 = viewGroup.findViewById<NBImageView>(R.id.image_1)
        if (pic0 == null || pic1 == null) return false
        if (urls.isNullOrEmpty()) return false

        if (urls.size == 1) {
            pic1.visibility = View.GONE
            // Zero margins make the lone picture span the full screen width.
            return showSingleImage(viewGroup, urls[0], 0, 0)
        } else {
            val imgWidth: Int = DisplayUtils.getScreenWidth() / 2
            // Height comes from the full screen width, not the half width. A 1080 screen gives
            // each picture 540 x 607.
            val imgHeight: Int = DisplayUtils.getScreenWidth() * 9 / 16

            val layoutParams0 = pic0.layoutParams
            layoutParams0.width = imgWidth
            layoutParams0.height = imgHeight
            pic0.layoutParams = layoutParams0
            pic0.loadImage(imgWidth, imgHeight, urls[0])
            pic0.visibility = View.VISIBLE

            val layoutParams1 = pic1.layoutParams
            layoutParams1.width = imgWidth
            layoutParams1.height = imgHeight
            pic1.layoutParams = layoutParams1
            // Only the first two URLs are shown; any further entries are ignored.
            pic1.loadImage(imgWidth, imgHeight, urls[1])
            pic1.visibility = View.VISIBLE

            return true
        }
    }
}

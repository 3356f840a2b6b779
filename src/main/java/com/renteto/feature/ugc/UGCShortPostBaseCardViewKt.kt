/*
 * Extensions that fill an ExpandableRepostBinding from a short-post card. bind chooses between the
 * link preview and nothing, binds the repost preview, and then builds the title line through
 * setLocationAndDate.
 */
@file:JvmName("UGCShortPostBaseCardViewKt")

package com.renteto.feature.ugc

import android.view.View
import app.ui.binding.ExpandableRepostBinding
import com.renteto.R
import com.renteto.data.card.UGCShortPostCard
import com.renteto.feature.video.VideoUtils

fun ExpandableRepostBinding.setLocationAndDate(location: String?, date: String?) {
    titleText.apply {
        if (!location.isNullOrBlank()) {
            // With location "Lisbon" and a date, the text is "Lisbon  •  " plus the formatted
            // time, shown with the location icon.
            this.text = if (!date.isNullOrBlank()) {
                "$location  \u2022  ${VideoUtils.formatTime(date, context)}"
            } else {
                location
            }
            setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_location, 0, 0, 0)
            visibility = View.VISIBLE
        } else if (!date.isNullOrBlank()) {
            text = VideoUtils.formatTime(date, context)
            // Clears the location icon that the first branch may have set on an earlier bind.
            setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            visibility = View.VISIBLE
        } else {
            // With neither value the title is hidden; the other branches set it visible
            // again.
            visibility = View.GONE
        }
    }
}

fun ExpandableRepostBinding.bind(card: UGCShortPostCard, isDetail: Boolean = false) {
    val imageList = card.imageList
    // The external link preview is only shown for posts without images.
    linkView.bind(if (!imageList.isNullOrEmpty()) {
        null
    } else {
        card.externalLinkInfo
    })
    // isDetail doubles as setClick, so the repost preview opens its target only in detail mode.
    repostView.bind(card.repostInfo, isDetail)
    // In detail mode the date is dropped, leaving only the location or a hidden title.
    setLocationAndDate(card.location, if (isDetail) null else card.date)
}

/*
 * Holds the values for a feed card header: two text lines with optional images, flags hiding the
 * follow and feedback buttons, a read flag, and optional journalist or media details.
 */
package com.renteto.feature.newslist

import com.renteto.data.JournalistInfo
import com.renteto.feature.content.social.bean.SocialProfile

/**
 * Every field has a default, so an empty instance can be built and filled in later; equality
 * compares all fields.
 */
data class FeedCardHeaderData(
    // basic
    var avatarUrl: String? = null,
    var firstLineText: String? = null,
    var firstLineSuffixImageUrl: String? = null,
    var secondLinePrefixImageUrl: String? = null,
    var secondLinePrefixDrawableRes: Int = 0,
    var secondLineText: String? = null,
    var secondLine2Text: String? = null,
    var secondLineSuffixImageUrl: String? = null,

    var hideBtnFollow: Boolean = false,
    var hideBtnFeedback: Boolean = false,
    var hasRead: Boolean = false,

    // journalist
    var journalistInfos: List<JournalistInfo>? = null,

    // media
    var mediaInfo: SocialProfile? = null,
    var mediaAccount: String? = null,
    var mediaIcon: String? = null,
)

/*
 * Mutable holder for the fields of a community post detail view. Every field has a default, so it
 * can be built empty and filled in piece by piece.
 */
package com.renteto.data.community

import com.renteto.data.News

class CommunityDetailViewData {
    var title: String = ""
    var content: CharSequence = ""
    var location: String? = null
    var time: String = ""
    var commentCount = 0
    var image: Image? = null
    /**
     * The share count is kept as text starting at "0", unlike the numeric comment and like counts.
     */
    var share: String = "0"
    var cType: String = ""
    var imageList: List<Image>? = null
    var banner: Banner? = null
    var news: News? = null
    var imageIsGenerated: Boolean = false
    var communityBanner: CommunityBanner?= null
    var likeStatus: Boolean = false
    var likeCount = 0
    var docId: String = ""

    // media
    var mediaName: String = ""
    var mediaIconUrl: String = ""
    var mediaId: String = ""
}

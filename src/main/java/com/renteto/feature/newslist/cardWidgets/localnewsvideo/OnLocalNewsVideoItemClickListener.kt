/*
 * Callback through which item holders report a tapped news item and its position.
 */
package com.renteto.feature.newslist.cardWidgets.localnewsvideo

import com.renteto.data.News

interface OnLocalNewsVideoItemClickListener {
    fun onClickVideo(item: News?, position: Int)
}

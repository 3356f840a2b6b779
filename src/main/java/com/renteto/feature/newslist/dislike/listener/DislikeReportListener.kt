package com.renteto.feature.newslist.dislike.listener

import com.renteto.data.NewsTag

/** The taps on the first page of the dislike sheet (DislikeReportFragment). */
interface DislikeReportListener {
    fun onClickBack()

    fun onClickReport()

    fun onClickReportVideo()

    fun onClickReportAd()

    fun onClickBlock(newsTag: NewsTag)

    fun onDismiss()

    fun onClickFeedback()
}

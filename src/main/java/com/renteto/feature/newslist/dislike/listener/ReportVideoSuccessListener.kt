package com.renteto.feature.newslist.dislike.listener

/** The taps on the page shown after a video report was sent. */
interface ReportVideoSuccessListener {
    fun onClickClose()

    fun onClickCommunityGuidelines()
}

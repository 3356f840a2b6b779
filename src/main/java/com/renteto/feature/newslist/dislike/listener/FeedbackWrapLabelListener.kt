package com.renteto.feature.newslist.dislike.listener

import com.renteto.data.NewsTag

/** The taps on the dislike-reason page: back, or the reason label picked. */
interface FeedbackWrapLabelListener {
    fun onClickBack()

    fun onClickLabel(newsTag: NewsTag)
}

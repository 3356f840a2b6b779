package com.renteto.feature.newslist.dislike.listener

import com.renteto.data.NewsTag

/** The taps on the video report page. */
interface ReportVideoListener {
    fun onClickBack()

    fun onClickClose()

    fun onClickInfringingRight()

    fun onClickSubmit(tag: NewsTag)
}

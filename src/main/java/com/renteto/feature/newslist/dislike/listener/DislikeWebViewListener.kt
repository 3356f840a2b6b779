package com.renteto.feature.newslist.dislike.listener

/** The back and close taps of a web page shown inside the dislike sheet. */
interface DislikeWebViewListener {
    fun onClickBack()

    fun onClickClose()
}

package com.renteto.feature.newslist.dislike.listener

/** The taps on the infringing-rights page of the video report. */
interface VideoInfringingRightsListener {
    fun onClickBack()

    fun onClickClose()

    fun onOpenHelpCenter()
}

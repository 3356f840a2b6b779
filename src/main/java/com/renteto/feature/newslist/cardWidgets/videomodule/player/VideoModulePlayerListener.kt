package com.renteto.feature.newslist.cardWidgets.videomodule.player

/** A tap on the poster of the video module's player. */
interface VideoModulePlayerListener {
    fun clickPoster()
}

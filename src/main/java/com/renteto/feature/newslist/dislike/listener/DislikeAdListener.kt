package com.renteto.feature.newslist.dislike.listener

/** Told when the user dislikes the ad a dislike sheet was opened on. */
interface DislikeAdListener {
    fun onDislikeAd()
}

/*
 * Callbacks a card uses to show emoji, their tips and related views.
 */
package com.renteto.feature.widgets.card

import com.renteto.data.News

interface EmojiCallback {
    fun showEmojiOnTargetView()

    fun updateRelatedView(news: News)

    fun showEmojiTips(show: Boolean)
}

package com.renteto.feature.comment.emoji.listener

/**
 * Told when a reaction is added or removed, so screens showing the document refresh its reactions.
 */
fun interface OnEmojiChangedListener {
    fun onEmojiStatusChanged(isEmojiEnable: Boolean)
}

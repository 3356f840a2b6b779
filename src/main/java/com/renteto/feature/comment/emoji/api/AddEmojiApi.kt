package com.renteto.feature.comment.emoji.api

import com.renteto.api.BaseAPIListener

/**
 * Puts the reader's reaction on a document.
 */
class AddEmojiApi(listener: BaseAPIListener?) : EmojiApi(listener, "add-emoji")

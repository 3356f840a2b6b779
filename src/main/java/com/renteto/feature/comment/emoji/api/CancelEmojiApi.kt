package com.renteto.feature.comment.emoji.api

import com.renteto.api.BaseAPIListener

/**
 * Takes the reader's reaction off a document.
 */
class CancelEmojiApi(listener: BaseAPIListener?) : EmojiApi(listener, "cancel-emoji")

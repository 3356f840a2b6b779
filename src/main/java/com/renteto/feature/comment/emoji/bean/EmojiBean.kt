package com.renteto.feature.comment.emoji.bean

import java.io.Serializable

/**
 * One reaction on a document and how many readers gave it; the id is an NBEmoji id.
 */
class EmojiBean(val id: String, var count: Int) : Serializable

/*
 * Serializable holder of a prompt's id, hashtag, title and description, all nullable and mutable.
 */
package com.renteto.feature.videocreator.data

import java.io.Serializable

class VideoPrompt(
    var promptId: String?,
    var hashTag: String?,
    var title: String?,
    var desc: String?
):Serializable

package com.renteto.feature.video.interfaces

import org.json.JSONObject

/** What a video card tells about its video and author, and how it is written back to JSON. */
interface IVideoCard {
    fun getVideoDuration(): Long

    fun getPlayCount(): Int

    fun getAuthorId(): String?

    fun getAuthorName(): String?

    fun getIcon(): String?

    fun getAuthorInfo(): String?

    /** The object a card's own keys are put into. */
    fun toJson(): JSONObject = JSONObject()

    fun toJsonString(): String
}

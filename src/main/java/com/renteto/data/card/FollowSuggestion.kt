package com.renteto.data.card

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A media account the follow suggestion card proposes ("medias" of the card). */
class FollowSuggestion : Serializable {
    @SerializedName("media_id")
    var mediaId: String = ""

    @SerializedName("name")
    var name: String = ""

    @SerializedName("icon")
    var icon: String = ""
}

package com.renteto.data.settings

import com.google.gson.annotations.SerializedName

/**
 * The user's push settings as the server keeps them: the push frequency, whether pushes may pop up
 * as dialogs, the push types (local, breaking, comment replies ...) with their on/off state, the
 * interests of the "recommend" type and the share-feedback setting sent back with each change.
 */
class PushSettingInfo {
    var frequency: String? = null

    @SerializedName("pop_up")
    var popUp = 0

    @SerializedName("content_type")
    var contentType: List<PushType>? = null

    var interests: List<Interest>? = null

    @SerializedName("share_feedback")
    var shareFeedbackForSetPush: String? = null
}

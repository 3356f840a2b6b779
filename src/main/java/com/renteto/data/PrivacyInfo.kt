/*
 * Carries reaction and location privacy levels as nullable integers that Gson fills from their
 * snake_case keys.
 */
package com.renteto.data

import androidx.annotation.Keep
import java.io.Serializable
import com.google.gson.annotations.SerializedName

@Keep
class PrivacyInfo : Serializable {

    @SerializedName("reaction_privacy")
    val reactionPrivacy: Int? = null

    @SerializedName("location_privacy")
    var locationPrivacy: Int? = null
}

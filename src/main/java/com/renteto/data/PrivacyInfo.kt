package com.renteto.data

import androidx.annotation.Keep
import java.io.Serializable
import wb.b_2

@Keep
class PrivacyInfo : Serializable {

    /**
     * Read-only after Gson fills it; Gson sets the field directly.
     */
    @b_2("reaction_privacy")
    val reactionPrivacy: Int? = null

    /**
     * Null when the key is missing from the privacy JSON.
     */
    @b_2("location_privacy")
    var locationPrivacy: Int? = null
}

package com.renteto.data.video

import androidx.annotation.Keep
import wb.b_2
import java.io.Serializable
import java.util.ArrayList

@Keep
class VideoPromptSmallCard : Serializable {
    @field:b_2("prompt_id")
    var promptId: String? = null

    @field:b_2("header")
    var header: String? = null

    /**
     * Unlike its neighbours, no key annotation is present, so the property name itself is the
     * mapped key.
     */
    var title: String? = null

    @field:b_2("cover_image_url")
    var coverImageUrl: String? = null

    /**
     * Defaults to zero when the field is absent.
     */
    @field:b_2("unique_user_count")
    var uniqueUserCount = 0

    /**
     * Never null by default, so callers can iterate without a null check.
     */
    @field:b_2("icon_image_urls")
    var iconImageUrls: List<String> = ArrayList()
}

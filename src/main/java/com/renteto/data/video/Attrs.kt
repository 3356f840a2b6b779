/*
 * Serializable holder for two attributes read from JSON by Gson.
 */
package com.renteto.data.video

import java.io.Serializable
import com.google.gson.annotations.SerializedName

class Attrs : Serializable {
    var vctx: String? = null

    /**
     * Filled from the JSON key video_banner_ads and stays false when it is absent.
     */
    @SerializedName("video_banner_ads")
    var isVideoBannerAdsEnabled: Boolean = false
}

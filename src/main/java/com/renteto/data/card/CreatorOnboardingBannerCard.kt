/*
 * Holds the slides of the creator onboarding banner, parsed once at construction from the slides
 * array of the given JSON.
 */
package com.renteto.data.card

import com.renteto.data.News
import com.renteto.data.video.VideoSlideInfo
import org.json.JSONObject
import app.util.GsonHolder

class CreatorOnboardingBannerCard(json: JSONObject): Card() {
    /**
     * Null when the slides array is absent; entries that Gson parses to null are left out of the
     * list.
     */
    val slides: List<VideoSlideInfo>? = json.optJSONArray("slides")?.run {
        val slides = arrayListOf<VideoSlideInfo>()
        for (i in 0 until this.length()) {
            GsonHolder.fromJson(VideoSlideInfo::class.java, this.optJSONObject(i).toString())?.let {
                slides.add(it)
            }
        }
        slides
    }

    override fun getContentType(): News.ContentType {
        return News.ContentType.CREATOR_ONBOARDING_BANNER
    }
}

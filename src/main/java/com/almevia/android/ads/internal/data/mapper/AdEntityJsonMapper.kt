package com.almevia.android.ads.internal.data.mapper

import com.almevia.android.ads.internal.data.entity.AdEntity
import com.almevia.android.ads.internal.data.entity.AddonItemEntity
import com.almevia.android.ads.internal.data.entity.CarouselItemEntity
import com.almevia.android.ads.internal.data.entity.CreativeEntity
import com.almevia.android.ads.internal.data.entity.PlayableItemEntity
import com.almevia.android.ads.internal.data.entity.VideoItemEntity

import org.json.JSONArray
import org.json.JSONObject

/**
 * Reads the ads of an ad response; an ad keeps its own JSON as raw, so the cache can store and
 * read it again. Missing strings read as empty, missing lists as empty.
 */
internal object AdEntityJsonMapper {
    fun map(json: JSONArray): List<AdEntity> {
        return (0 until json.length()).map { map(json.getJSONObject(it)) }
    }

    fun map(json: JSONObject): AdEntity {
        return AdEntity(
            raw = json.toString(),
            requestId = json.optString("request_id"),
            adId = json.optString("ad_id"),
            adSetId = json.optString("ad_set_id"),
            creative = mapCreative(json.optJSONObject("creative") ?: JSONObject()),
            price = json.optDouble("price", 0.0),
            startTimeMs = json.optLong("start_time_ms"),
            expirationMs = json.optLong("expiration_ms"),
            encryptedAdToken = json.optString("encrypted_ad_token"),
        )
    }

    private fun mapCreative(json: JSONObject): CreativeEntity {
        return CreativeEntity(
            adm = json.optString("adm"),
            ctrUrl = json.optString("ctr_url"),
            headline = json.optString("headline"),
            body = json.optString("body"),
            callToAction = json.optString("call_to_action"),
            iconUrl = json.optString("icon_url"),
            imageUrl = json.optString("image_url"),
            imageScaleMode = json.optString("image_scale_mode"),
            imageUrls = strings(json.optJSONArray("image_urls")),
            isImageClickable = json.optBoolean("is_image_clickable"),
            isVerticalImage = json.optBoolean("is_vertical_image"),
            address = json.optString("address"),
            advertiser = json.optString("advertiser"),
            creativeType = json.optString("creative_type"),
            layout = json.optString("layout"),
            clickableComponent = strings(json.optJSONArray("clickable_component")),
            closeCountDownTimeSecond = json.optInt("close_count_down_time_second"),
            thirdPartyImpressionTrackingUrls = strings(json.optJSONArray("third_party_impression_tracking_urls")),
            thirdPartyViewTrackingUrls = strings(json.optJSONArray("third_party_view_tracking_urls")),
            thirdPartyClickTrackingUrls = strings(json.optJSONArray("third_party_click_tracking_urls")),
            launchOption = json.optString("launch_option"),
            campaignObjective = json.optString("campaign_objective"),
            adBundleId = json.optString("ad_bundle_id"),
            carouselItems = objects(json.optJSONArray("carousel_items")).map {
                CarouselItemEntity(
                    ctrUrl = it.optString("ctr_url"),
                    body = it.optString("body"),
                    callToAction = it.optString("call_to_action"),
                    imageUrl = it.optString("image_url"),
                )
            },
            videoItem = json.optJSONObject("video_item")?.let {
                VideoItemEntity(
                    videoUrl = it.optString("video_url"),
                    coverUrl = it.optString("cover_url"),
                    isVertical = it.optBoolean("is_vertical"),
                    isAutoPlay = it.optBoolean("is_auto_play"),
                    isLoopPlay = it.optBoolean("is_loop_play"),
                    isMutePlay = it.optBoolean("is_mute_play"),
                    isClickable = it.optBoolean("is_clickable"),
                    isContinuePlay = it.optBoolean("is_continue_play"),
                )
            },
            addonItem = json.optJSONObject("addon_item")?.let {
                AddonItemEntity(it.optString("type"), it.optString("image_url"), it.optInt("display_time"))
            },
            playableItem = json.optJSONObject("playable_item")?.let {
                PlayableItemEntity(it.optString("url"), it.optString("click_area_mode"), it.optString("tap_to_try_format"))
            },
        )
    }

    private fun strings(array: JSONArray?): List<String> {
        array ?: return emptyList()
        return (0 until array.length()).map { array.optString(it) }.filter { it.isNotEmpty() }
    }

    private fun objects(array: JSONArray?): List<JSONObject> {
        array ?: return emptyList()
        return (0 until array.length()).mapNotNull { array.optJSONObject(it) }
    }
}

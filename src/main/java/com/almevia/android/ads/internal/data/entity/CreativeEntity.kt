/*
 * Holds one ad creative as immutable values: the adm and ctrUrl strings, display assets,
 * third-party impression, view and click tracking URL lists, and extension items for carousel,
 * video, addon and playable content.
 */
package com.almevia.android.ads.internal.data.entity

/**
 * As a data class, equals, hashCode and copy cover every constructor field, including the nested
 * lists and the three nullable extension items.
 */
data class CreativeEntity(
    val adm: String,
    val ctrUrl: String,
    // assets
    val headline: String,
    val body: String,
    val callToAction: String,
    val iconUrl: String,
    val imageUrl: String,
    val imageScaleMode: String,
    val imageUrls: List<String>,
    val isImageClickable: Boolean,
    val isVerticalImage: Boolean,
    val address: String,
    val advertiser: String,
    val creativeType: String,
    val layout: String,
    val clickableComponent: List<String>,
    val closeCountDownTimeSecond: Int,
    val thirdPartyImpressionTrackingUrls: List<String>,
    val thirdPartyViewTrackingUrls: List<String>,
    val thirdPartyClickTrackingUrls: List<String>,
    val launchOption: String,
    val campaignObjective: String,
    val adBundleId: String,
    // ext
    val carouselItems: List<CarouselItemEntity>,
    val videoItem: VideoItemEntity?,
    val addonItem: AddonItemEntity?,
    val playableItem: PlayableItemEntity?
)

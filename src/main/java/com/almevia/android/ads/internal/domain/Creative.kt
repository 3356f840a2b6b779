/*
 * Holds one ad creative as an immutable value: its text, media, click behaviour and tracking
 * lists. Being a data class, it gets equality and copy.
 */
package com.almevia.android.ads.internal.domain

import android.widget.ImageView

/**
 * Only icon, video, addon, playable and imageScaleType may be null. clickableComponents holds enum
 * values, which ClickableComponent.fromString can build from raw strings.
 */
data class Creative(
    val type: String,
    val adm: String,
    val headline: String,
    val body: String,
    val icon: Image?,
    val video: Video?,
    val addon: Addon?,
    val playable: Playable?,
    val images: List<Image>,
    val imageScaleType: ImageView.ScaleType?,
    val isImageClickable: Boolean,
    val mediaLayoutType: String,
    val clickableComponents: List<ClickableComponent>,
    val skipAfter: Int,
    val starRating: Double,
    val advertiser: String,
    val callToAction: String,
    val clickThroughUrl: String,
    val browserOption: BrowserOption,
    val campaignObjective: CampaignObjective,
    val adBundleId: String,
    val carouselItems: List<CarouselItem>,
    val impressionTrackingUrls: List<String>,
    val clickTrackingUrls: List<String>,
    val adVerifications: List<AdVerification>,
)

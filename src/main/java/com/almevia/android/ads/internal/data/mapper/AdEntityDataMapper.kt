package com.almevia.android.ads.internal.data.mapper

import android.widget.ImageView

import com.almevia.android.ads.internal.data.entity.AdEntity
import com.almevia.android.ads.internal.data.entity.CreativeEntity
import com.almevia.android.ads.internal.domain.Ad
import com.almevia.android.ads.internal.domain.AdVerification
import com.almevia.android.ads.internal.domain.BrowserOption
import com.almevia.android.ads.internal.domain.CampaignObjective
import com.almevia.android.ads.internal.domain.CarouselItem
import com.almevia.android.ads.internal.domain.ClickableComponent
import com.almevia.android.ads.internal.domain.Creative
import com.almevia.android.ads.internal.domain.DisplayCardAddon
import com.almevia.android.ads.internal.domain.Image
import com.almevia.android.ads.internal.domain.PelriMex
import com.almevia.android.ads.internal.domain.Playable
import com.almevia.android.ads.internal.domain.PlayableClickAreaMode
import com.almevia.android.ads.internal.domain.PlayableTapToTryFormat
import com.almevia.android.ads.internal.domain.Video

/**
 * Turns the ad entities of a response into the SDK's ads.
 */
internal object AdEntityDataMapper {
    fun map(entities: List<AdEntity>): List<Ad> = entities.map { map(it) }

    fun map(entity: AdEntity): Ad {
        return Ad(
            raw = entity.raw,
            requestId = entity.requestId,
            adId = entity.adId,
            adSetId = entity.adSetId,
            creative = mapCreative(entity.creative),
            price = entity.price,
            startTimeMillis = entity.startTimeMs,
            expireTimeMillis = entity.expirationMs,
            encryptedAdToken = entity.encryptedAdToken,
            pelriMex = PelriMex(entity.pelriMex ?: emptyMap()),
        )
    }

    private fun image(url: String): Image? = url.takeIf { it.isNotEmpty() }?.let { Image(it, 0, 0) }

    private fun mapCreative(entity: CreativeEntity): Creative {
        val images = entity.imageUrls.ifEmpty { listOf(entity.imageUrl) }.mapNotNull { image(it) }
        return Creative(
            type = entity.creativeType,
            adm = entity.adm,
            headline = entity.headline,
            body = entity.body,
            icon = image(entity.iconUrl),
            video = entity.videoItem?.let {
                Video(
                    videoUrl = it.videoUrl,
                    coverUrl = it.coverUrl,
                    isVertical = it.isVertical,
                    isAutoPlay = it.isAutoPlay,
                    isLoopPlay = it.isLoopPlay,
                    isMutePlay = it.isMutePlay,
                    isClickable = it.isClickable,
                    isContinuePlay = it.isContinuePlay,
                )
            },
            addon = entity.addonItem?.takeIf { it.type == "display_card" }?.let {
                DisplayCardAddon(it.imageUrl, it.displayTime)
            },
            playable = entity.playableItem?.takeIf { it.url.isNotEmpty() }?.let {
                Playable(
                    url = it.url,
                    clickAreaMode = PlayableClickAreaMode.entries.find { mode ->
                        mode.name.equals(it.clickAreaMode, ignoreCase = true)
                    } ?: PlayableClickAreaMode.MEDIA,
                    tapToTryFormat = PlayableTapToTryFormat.ANIM,
                )
            },
            images = images,
            imageScaleType = ImageView.ScaleType.entries.find { it.name.equals(entity.imageScaleMode, ignoreCase = true) },
            isImageClickable = entity.isImageClickable,
            mediaLayoutType = entity.layout,
            clickableComponents = entity.clickableComponent.mapNotNull { ClickableComponent.fromString(it) },
            skipAfter = entity.closeCountDownTimeSecond,
            starRating = 0.0,
            advertiser = entity.advertiser,
            callToAction = entity.callToAction,
            clickThroughUrl = entity.ctrUrl,
            browserOption = if (entity.launchOption.equals("browser", ignoreCase = true)) {
                BrowserOption.BROWSER
            } else {
                BrowserOption.IN_APP
            },
            campaignObjective = if (entity.campaignObjective.equals("app_conversion", ignoreCase = true)) {
                CampaignObjective.APP_CONVERSION
            } else {
                CampaignObjective.OTHER
            },
            adBundleId = entity.adBundleId,
            carouselItems = entity.carouselItems.map {
                CarouselItem(it.body, image(it.imageUrl), it.callToAction, it.ctrUrl)
            },
            impressionTrackingUrls = entity.thirdPartyImpressionTrackingUrls,
            clickTrackingUrls = entity.thirdPartyClickTrackingUrls,
            adVerifications = entity.thirdPartyViewTrackingUrls.map { AdVerification(javascriptResourceUrl = it) },
        )
    }
}

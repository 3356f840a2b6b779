/*
 * Renders native ads inside comment-list ad slots. displayAd is the entry point. It reuses an ad
 * already cached on the card, or fetches one through MspAdUtils, caches it and starts a one-time
 * prefetch of the next card. The ad then passes through two checks before it is bound:
 * tryDisplayAdView requires a filled card and the "comment" slot, and displayCommentAd requires a
 * NativeAd. displayNativeCommentAd builds each ad's view once, stores it on the ad and hands the
 * ad to the container's setItemData. A single lazily created oval outline provider is shared by
 * every icon view.
 */
package com.renteto.feature.comment.util

import android.content.Context
import android.graphics.Outline
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView
import app.ads.AdLog
import app.ads.LetterAvatarDrawable
import app.ads.msp.MspAdUtils
import com.renteto.R
import com.renteto.data.card.AdListCard
import com.renteto.data.card.NativeAdCard
import com.renteto.feature.newslist.cardWidgets.AdListCardView
import com.almevia.msp.api.AdListener
import com.almevia.msp.api.MSPAd
import com.almevia.msp.api.NativeAd
import com.almevia.msp.api.NativeAdView
import com.almevia.msp.api.NativeAdViewBinder

object CommentAdUtil {
    private const val TAG = "CommentAdUtil"

    private val ovalOutlineProvider by lazy {
        createOvalOutlineProvider()
    }

    /**
     * Inflates the comment ad layout through a binder that maps each ad asset to a view id. When
     * the ad has no icon URL, a letter avatar built from the advertiser name is added to the icon
     * container instead. In both cases the container is clipped to an oval.
     */
    private fun createCommentAdNativeView(nativeAd: NativeAd, context: Context): NativeAdView {
        val binder = NativeAdViewBinder.Builder()
            .layoutResourceId(R.layout.comment_ad_view_layout)
            .titleTextViewId(R.id.ad_title_view)
            .advertiserTextViewId(R.id.ad_advertiser)
            .bodyTextViewId(R.id.ad_description)
            .mediaViewId(R.id.ad_media_view)
            .callToActionViewId(R.id.ad_action_view)
            .iconViewId(R.id.ad_icon_view)
            .build()
        val nativeAdView = NativeAdView(nativeAd, binder, context)
        // center-crop the icon image
        (nativeAdView.adIconView?.getChildAt(0) as? ImageView)?.scaleType = ImageView.ScaleType.CENTER_CROP

        // Falls back to looking up the icon container by id when the ad view exposes none, so the
        // letter avatar and the oval clip can still be applied.
        val iconView = if (nativeAdView.adIconView != null) {
            nativeAdView.adIconView
        } else {
            nativeAdView.findViewById<ViewGroup>(R.id.ad_icon_view)
        }
        if (nativeAd.iconUrl.isNullOrEmpty()) {
            val drawable = LetterAvatarDrawable(
                nativeAd.advertiser,
                0,
            )
            val letterView = ImageView(context)
            letterView.setImageDrawable(drawable)
            iconView?.addView(letterView)
        }
        iconView?.run {
            outlineProvider = ovalOutlineProvider
            clipToOutline = true
        }
        return nativeAdView
    }

    @JvmStatic
    fun displayAd(
        adListCard: AdListCard?,
        container: View?,
        position: Int,
        adListener: AdListener?,
    ) {
        // The container must be an AdListCardView because setItemData is called on it further
        // down; a null card or any other view only logs.
        if (adListCard == null || container !is AdListCardView) {
            AdLog.logDebug("[CommentAdUtil] display Ad View from MSP SDK failed: adListCard = null or convertView is not AdListCardView")
            return
        }
        // An ad already stored on the card is shown again without fetching or prefetching, so
        // binding the same card repeatedly uses up no further ads.
        adListCard.loadedMspAd?.let {
            tryDisplayAdView(it, adListCard, container, position)
            return
        }
        // Storing the fetched ad on the card sends later calls for this card into the early-return
        // branch above.
        MspAdUtils.getAd(adListCard)?.let { ad ->
            adListCard.loadedMspAd = ad
            tryLoadNextAd(adListCard, adListener)
            tryDisplayAdView(ad, adListCard, container, position)
        } ?: AdLog.logDebug("[CommentAdUtil] display Ad View from MSP SDK failed: failed to get ad")
    }

    private fun displayCommentAd(
        mspAd: MSPAd,
        nativeAdCard: NativeAdCard,
        container: AdListCardView,
        position: Int,
    ) {
        if (mspAd is NativeAd) {
            displayNativeCommentAd(mspAd, nativeAdCard, container, position)
        } else {
            AdLog.logDebug("[CommentAdUtil] failed to display ad view: mspAd type doesn't match")
        }
    }

    private fun displayNativeCommentAd(
        nativeAd: NativeAd,
        card: NativeAdCard,
        container: AdListCardView,
        position: Int,
    ) {
        AdLog.logDebug("[CommentAdUtil] start to display Native Ad from MSP SDK")
        // The view is built only on the first display of an ad; later displays reuse the view
        // stored on it.
        if (nativeAd.nativeAdView == null) {
            val context = container.context
            val adView = createCommentAdNativeView(nativeAd, context)
            nativeAd.nativeAdView = adView
        }
        // Binds the card, the ad, its position and the card's slot name; the remaining arguments
        // are passed as null or empty strings.
        container.setItemData(
            card,
            nativeAd,
            position,
            null,
            "",
            "",
            "",
            "",
            card.adListCard.slotName,
            null,
            null,
        )
        val isPriceFloat = nativeAd.adInfo["price"] is Float
        AdLog.logEmpty()
    }

    /**
     * The outline is the oval inscribed in the view's current bounds, so a square icon view is
     * clipped to a circle; a null view or outline leaves the outline unset.
     */
    private fun createOvalOutlineProvider(): ViewOutlineProvider {
        return object : ViewOutlineProvider() {
            override fun getOutline(view: View?, outline: Outline?) {
                if (view == null) return
                if (outline == null) return
                outline.setOval(0, 0, view.width, view.height)
            }
        }
    }


    private fun tryDisplayAdView(
        mspAd: MSPAd,
        adListCard: AdListCard,
        container: AdListCardView,
        position: Int,
    ) {
        // The non-null assertion on filledAdCard below relies on this check running first.
        if (adListCard.filledAdCard == null) {
            AdLog.logDebug("[CommentAdUtil] display ad view failed: adListCard.filledAdCard is null")
            return
        }
        // Only the "comment" slot is displayed; TextUtils.equals also treats a null slot name as
        // no match.
        if (TextUtils.equals("comment", adListCard.slotName)) {
            val nativeAdCard = adListCard.filledAdCard!!
            displayCommentAd(mspAd, nativeAdCard, container, position)
        } else {
            AdLog.log("[CommentAdUtil] slot not match: current slot is ${adListCard.slotName}, comment expected")
        }
    }

    /**
     * shouldPrefetch is cleared before the load, so each card starts at most one prefetch of its
     * successor even if displayAd runs again; the caller's listener receives that load's
     * callbacks.
     */
    private fun tryLoadNextAd(adListCard: AdListCard, adListener: AdListener?) {
        AdLog.logDebug("[CommentAdUtil] try to load next ad from msp sdk")
        if (adListCard.shouldPrefetch) {
            adListCard.shouldPrefetch = false
            val nextCard = adListCard.nextCardForPrefetch()
            MspAdUtils.loadAd(nextCard, adListener)
            AdLog.logListCard(nextCard!!)
        }
    }
}

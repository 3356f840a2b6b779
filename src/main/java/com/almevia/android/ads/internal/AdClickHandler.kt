/*
 * Routes an ad click to its destination. The explicit URL, or else the creative's click-through
 * URL, opens either in a Custom Tab or in BrowserActivity, as the creative's browser option says.
 * The clicked view supplies the context and decides, for native video, whether the ad is handed to
 * the browser.
 */
package com.almevia.android.ads.internal

import androidx.browser.customtabs.CustomTabsIntent

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View

import com.almevia.android.ads.AdFeatures
import com.almevia.android.ads.browser.BrowserActivity
import com.almevia.android.ads.browser.BrowserMediaHeader
import com.almevia.android.ads.internal.domain.BrowserOption
import com.almevia.android.ads.internal.domain.CampaignObjective
import com.almevia.android.ads.nativead.MediaView
import com.almevia.android.ads.nativead.NativeAd

internal class AdClickHandler(
    private val view: View,
    private val context: Context = view.context,
) {

    fun handleClick(ad: BaseAdImpl, url: String? = null) {
        val creative = ad.adSession.ad.creative
        // A null or empty url argument falls back to the creative's click-through URL, and if that
        // is empty too, the click opens nothing.
        val clickUrl = url.takeIf { !it.isNullOrEmpty() } ?: creative.clickThroughUrl
        if (clickUrl.isEmpty()) return
        // Browser options other than BROWSER and IN_APP leave the click without navigation.
        when (creative.browserOption) {
            BrowserOption.BROWSER -> {
                try {
                    openAdInBrowser(context, clickUrl)
                } catch (_: ActivityNotFoundException) {

                }
            }

            BrowserOption.IN_APP -> openAdInWebView(context, clickUrl, ad)
            else -> {}
        }
    }

    private fun openAdInBrowser(context: Context, url: String) {
        val intent = CustomTabsIntent.Builder().build()
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
        if (context !is Activity) {
            intent.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        intent.launchUrl(context, Uri.parse(url))
    }

    private fun openAdInWebView(context: Context, url: String, ad: BaseAdImpl) {
        val intent = Intent(context, BrowserActivity::class.java)
        intent.putExtra("url", url)
        intent.putExtra("request_id", ad.requestId)
        intent.putExtra("ad_id", ad.adId)
        intent.putExtra("ad_unit_id", ad.adUnitId)
        intent.putExtra("ad_clicked_at", ad.adSession.adClickedAt)
        intent.putExtra("ad_token", ad.adSession.ad.encryptedAdToken)
        // True only for app-conversion campaigns.
        intent.putExtra("is_app_install", ad.adSession.ad.creative.campaignObjective == CampaignObjective.APP_CONVERSION)
        intent.putExtra("ad_bundle_id", ad.adSession.ad.creative.adBundleId)

        // The video ad goes along to the browser header only when two things hold. The click came
        // from the MediaView or inline playback is off, and the creative is a video set to
        // continue playing.
        if (ad is NativeAdImpl && (view is MediaView || !AdFeatures.isVideoInlinePlaybackEnabled(ad))) {
            if (ad.creativeType == NativeAd.CreativeType.VIDEO && ad.creative.video?.isContinuePlay == true) {
                BrowserMediaHeader.putAdToIntent(ad, intent)
            }
        }

        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}

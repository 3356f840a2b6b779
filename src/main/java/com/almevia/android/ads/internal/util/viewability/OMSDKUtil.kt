package com.almevia.android.ads.internal.util.viewability

import android.content.Context
import android.view.View
import android.webkit.WebView

import com.almevia.android.ads.NovaSdk
import com.almevia.android.ads.R
import com.iab.omid.library.newsbreak1.Omid
import com.iab.omid.library.newsbreak1.adsession.AdSession
import com.iab.omid.library.newsbreak1.adsession.AdSessionConfiguration
import com.iab.omid.library.newsbreak1.adsession.AdSessionContext
import com.iab.omid.library.newsbreak1.adsession.CreativeType
import com.iab.omid.library.newsbreak1.adsession.FriendlyObstructionPurpose
import com.iab.omid.library.newsbreak1.adsession.ImpressionType
import com.iab.omid.library.newsbreak1.adsession.Owner
import com.iab.omid.library.newsbreak1.adsession.Partner
import com.iab.omid.library.newsbreak1.adsession.VerificationScriptResource

import java.net.URL

/**
 * Builds the OM SDK sessions of the SDK's ads; each factory answers null while OM is not active.
 */
internal object OMSDKUtil {
    private val partner by lazy { Partner.createPartner("Nova", NovaSdk.version) }

    private var omidScript: String? = null

    private fun activate(context: Context): Boolean {
        if (!Omid.isActive()) {
            Omid.activate(context.applicationContext)
        }
        return Omid.isActive()
    }

    private fun getOmidScript(context: Context): String {
        return omidScript ?: context.resources.openRawResource(R.raw.omsdk_v1).bufferedReader()
            .use { it.readText() }
            .also { omidScript = it }
    }

    private fun createNativeSession(
        context: Context,
        resourceUrls: List<String>,
        creativeType: CreativeType,
        mediaEventsOwner: Owner
    ): AdSession? {
        if (!activate(context)) return null
        val configuration = AdSessionConfiguration.createAdSessionConfiguration(
            creativeType, ImpressionType.VIEWABLE, Owner.NATIVE, mediaEventsOwner, false
        )
        val resources = resourceUrls.map {
            VerificationScriptResource.createVerificationScriptResourceWithoutParameters(URL(it))
        }
        val sessionContext = AdSessionContext.createNativeAdSessionContext(
            partner, getOmidScript(context), resources, null, ""
        )
        return AdSession.createAdSession(configuration, sessionContext)
    }

    fun createNativeAdSession(context: Context, resourceUrls: List<String>): AdSession? {
        return createNativeSession(context, resourceUrls, CreativeType.NATIVE_DISPLAY, Owner.NONE)
    }

    fun createNativeVideoSession(context: Context, resourceUrls: List<String>): AdSession? {
        return createNativeSession(context, resourceUrls, CreativeType.VIDEO, Owner.NATIVE)
    }

    fun createHtmlAdSession(webView: WebView): AdSession? {
        if (!activate(webView.context)) return null
        val configuration = AdSessionConfiguration.createAdSessionConfiguration(
            CreativeType.HTML_DISPLAY, ImpressionType.BEGIN_TO_RENDER, Owner.NATIVE, Owner.NONE, false
        )
        val sessionContext = AdSessionContext.createHtmlAdSessionContext(partner, webView, null, "")
        return AdSession.createAdSession(configuration, sessionContext)
    }

    /**
     * The SDK's own overlays over an ad (close button, volume toggles, player controls) do not
     * count against its viewability.
     */
    fun addFriendlyObstructions(adView: View, adSession: AdSession) {
        adView.findViewById<View>(R.id.ad_dismiss)?.let {
            adSession.addFriendlyObstruction(it, FriendlyObstructionPurpose.CLOSE_AD, "close")
        }
        listOf(R.id.ad_volume_on, R.id.ad_volume_off, R.id.player_controller).forEach { id ->
            adView.findViewById<View>(id)?.let {
                adSession.addFriendlyObstruction(it, FriendlyObstructionPurpose.VIDEO_CONTROLS, "controls")
            }
        }
    }

    /**
     * Puts the OM SDK script first in the ad's HTML (inside its head when it has one).
     */
    fun injectScriptContentIntoHtml(context: Context, html: String): String {
        if (!activate(context)) return html
        val script = "<script type=\"text/javascript\">${getOmidScript(context)}</script>"
        val head = Regex("<head[^>]*>", RegexOption.IGNORE_CASE).find(html)
        return if (head != null) {
            html.substring(0, head.range.last + 1) + script + html.substring(head.range.last + 1)
        } else {
            script + html
        }
    }
}

/*
 * Opens non-web ad links as Android intents. When no app can take a link, it falls back to an
 * https fallback URL or to a Play Store page. The redirectTo callback hands a URL back to be
 * loaded in the browser. onRedirectedToStore reports each time a store page was launched as an
 * app.
 */
package com.almevia.android.ads.browser

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.URLUtil

import java.net.URLEncoder

class DeeplinkHandler(
    private val adBundleId: String?,
    private val redirectTo: (url: String) -> Unit
) {
    var onRedirectedToStore: (() -> Unit)? = null

    private fun getAppId(uri: Uri): String? = when {
        uri.scheme == "market" && uri.host == "details" -> uri.getQueryParameter("id")
        uri.host == "play.google.com" && uri.path == "/store/apps/details" -> uri.getQueryParameter("id")
        else -> null
    }

    fun handle(context: Context, uri: Uri): Boolean {
        // http and https links return false so the caller loads them itself.
        if (URLUtil.isNetworkUrl(uri.toString())) return false

        try {
            val intent = Intent.parseUri(uri.toString(), Intent.URI_INTENT_SCHEME)
            // The intent is limited to activities that accept browsable links, loses any explicit
            // component or selector, and carries no URI permission grants.
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            intent.component = null
            intent.selector = null
            intent.flags = intent.flags and (Intent.FLAG_GRANT_READ_URI_PERMISSION or
                Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION or
                Intent.FLAG_GRANT_PREFIX_URI_PERMISSION).inv()
            val fallbackUrl = intent.getStringExtra("browser_fallback_url")
            val marketReferrer = intent.getStringExtra("market_referrer")
            // The fallback URL and the referrer are read for this handler's own use and removed
            // before launch.
            intent.removeExtra("browser_fallback_url")
            intent.removeExtra("market_referrer")

            try {
                context.startActivity(intent)
                if (intent.data?.let { getAppId(it) } != null) onRedirectedToStore?.invoke()
            } catch (e: ActivityNotFoundException) {
                // An https fallback URL wins over the store page, and empty or non-https values
                // are skipped.
                fallbackUrl?.takeIf { it.isNotEmpty() && URLUtil.isHttpsUrl(it) }?.let {
                    redirectTo(it)
                    return true
                }
                // No app handles the link: fall back to the store page of the target package
                val packageName = intent.`package` ?: adBundleId
                // For example, package com.example.app with referrer a=b gives
                // ...details?id=com.example.app&referrer=a%3Db. Without a package or a bundle id
                // nothing opens, yet true is still returned.
                packageName?.takeIf { it.isNotEmpty() }?.let { appId ->
                    val storeUrl = marketReferrer?.takeIf { it.isNotEmpty() }?.let { refer ->
                        "$GOOGLE_PLAY_STORE_URL$appId&referrer=${URLEncoder.encode(refer)}"
                    } ?: "$GOOGLE_PLAY_STORE_URL$appId"
                    try {
                        val marketIntent = Intent(Intent.ACTION_VIEW).apply {
                            data = Uri.parse(storeUrl)
                            setPackage("com.android.vending")
                        }
                        context.startActivity(marketIntent)
                        onRedirectedToStore?.invoke()
                    } catch (e: ActivityNotFoundException) {
                        // With no Play Store app installed, the store page opens in the browser
                        // instead.
                        redirectTo(storeUrl)
                    }
                }
            }
        } catch (e: Exception) {
            // Unparseable URIs and any other failure while handling report the link as not
            // handled.
            return false
        }
        return true
    }

    companion object {
        private const val GOOGLE_PLAY_STORE_URL = "https://play.google.com/store/apps/details?id="
    }
}

package com.renteto.feature.content.news

import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.webkit.WebView

object WebViewUtil {

    private const val ASSET_URL_PREFIX = "file:///android_asset/"

    /** An http or https url. */
    @JvmStatic
    fun isHttpUrl(url: String?): Boolean = URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url)

    /** Whether the navigation comes from the user touching a link (the WebView knows what was hit). */
    @JvmStatic
    fun hasGesture(view: WebView?): Boolean {
        val result = view?.hitTestResult ?: return false
        return result.type != WebView.HitTestResult.UNKNOWN_TYPE
    }

    /** The path inside the app's assets of an android_asset url, else null. */
    @JvmStatic
    fun getAssetPath(url: String?): String? {
        if (url == null || !url.startsWith(ASSET_URL_PREFIX)) {
            return null
        }
        return url.substring(ASSET_URL_PREFIX.length).substringBefore('?').ifEmpty { null }
    }

    /** Takes every WebView under [view] (the view itself included) out and destroys it. */
    @JvmStatic
    fun destroyAllWebView(view: View) {
        if (view is WebView) {
            (view.parent as? ViewGroup)?.removeView(view)
            view.destroy()
            return
        }
        if (view is ViewGroup) {
            for (i in view.childCount - 1 downTo 0) {
                destroyAllWebView(view.getChildAt(i))
            }
        }
    }
}

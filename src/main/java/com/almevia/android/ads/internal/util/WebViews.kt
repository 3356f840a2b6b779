package com.almevia.android.ads.internal.util

import android.net.Uri
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.view.ViewGroup

/**
 * WebView helpers shared by the SDK's ad web views and its landing page browser.
 */
internal object WebViews {

    /**
     * Index of the shown page in the web view's history; the landing page is 0.
     */
    fun getPageIndex(webView: WebView?): Int {
        return webView?.copyBackForwardList()?.currentIndex ?: 0
    }

    /**
     * How far down the page the user has seen, in percent of its height.
     */
    fun getScrollDepth(webView: WebView?): Float {
        webView ?: return 0f
        val contentHeight = webView.contentHeight * webView.resources.displayMetrics.density
        if (contentHeight <= 0f) return 0f
        return ((webView.scrollY + webView.height) * 100f / contentHeight).coerceIn(0f, 100f)
    }

    /**
     * Anything but a web page (market://, app schemes, intent://) is a deeplink.
     */
    fun isDeeplink(url: String?): Boolean {
        val scheme = Uri.parse(url ?: return false).scheme?.lowercase() ?: return false
        return scheme != "http" && scheme != "https"
    }

    /**
     * A crashed or killed renderer takes its web view with it: the view is taken off the screen
     * and destroyed, and the app goes on.
     */
    fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
        view ?: return true
        (view.parent as? ViewGroup)?.removeView(view)
        view.destroy()
        return true
    }

    /**
     * Ad pages may not open JavaScript alert, confirm or prompt dialogs.
     */
    fun setDisableJSChromeClient(webView: WebView) {
        webView.webChromeClient = object : WebChromeClient() {
            override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
                result?.cancel()
                return true
            }

            override fun onJsConfirm(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
                result?.cancel()
                return true
            }

            override fun onJsPrompt(
                view: WebView?,
                url: String?,
                message: String?,
                defaultValue: String?,
                result: JsPromptResult?
            ): Boolean {
                result?.cancel()
                return true
            }
        }
    }
}

/*
 * A WebView for ad markup that enables JavaScript and DOM storage and blocks file URLs, content
 * URLs and script-opened windows. It also makes the view a transparent, non-zooming surface
 * without scrollbars. The page client is installed last and receives this view.
 */
package com.renteto.ads.internal.render

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.webkit.WebSettings
import ba.AdWebViewClient
import ba.BaseWebView
import ga.AdWebChromeClient

class AdWebView: BaseWebView {

    var onAdClickThrough: ((String) -> Unit)? = null

    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs, android.R.attr.webViewStyle) {
        settings.run {
            // configuration
            javaScriptCanOpenWindowsAutomatically = false
            javaScriptEnabled = true
            domStorageEnabled = true
            allowFileAccess = false
            allowContentAccess = false
            allowFileAccessFromFileURLs = false
            allowUniversalAccessFromFileURLs = false
        }

        webChromeClient = AdWebChromeClient()

        // style
        scrollBarStyle = SCROLLBARS_INSIDE_OVERLAY
        isHorizontalScrollBarEnabled = false
        isVerticalScrollBarEnabled = false
        settings.apply {
            // Wide viewport plus overview mode scales the page so its layout width fits the view.
            useWideViewPort = true
            loadWithOverviewMode = true
            setSupportZoom(false)
            // Lets http resources load inside an https page.
            mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }
        setBackgroundColor(Color.TRANSPARENT)

        webViewClient = AdWebViewClient(this)
    }
}

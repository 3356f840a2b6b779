/*
 * Shows HTML ad markup in a transparent WebView that does not scroll or zoom, on top of the
 * settings from BaseWebView. Link navigations that come from a user gesture count as ad clicks:
 * their URL goes to onAdClickThrough, and the WebView does not load them. Render-process crashes
 * are handed to WebViews.onRenderProcessGone.
 */
package com.almevia.android.ads.internal.rendering

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.almevia.android.ads.internal.util.WebViews

/**
 * A WebView for displaying Ad with HTML content.
 */
internal class AdWebView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = android.R.attr.webViewStyle
) : BaseWebView(context, attrs, defStyleAttr) {

    /**
     * Receives the clicked URL. When this is null, gesture clicks are still swallowed and no one
     * is notified.
     */
    var onAdClickThrough: ((String) -> Unit)? = null

    init {
        with(settings) {
            disableScrollBar()
            // A wide viewport together with overview mode lets the page fit its declared width to
            // the view.
            useWideViewPort = true
            loadWithOverviewMode = true
            setSupportZoom(false)
            mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }

        // WebView background should be transparent.
        setBackgroundColor(Color.TRANSPARENT)

        setWebViewClient(object : WebViewClient() {
            override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
                return WebViews.onRenderProcessGone(view, detail)
            }
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                if (view == null || request == null) {
                    return super.shouldOverrideUrlLoading(view, request)
                }

                // do not handle redirect.
                if (request.isRedirect) {
                    return super.shouldOverrideUrlLoading(view, request)
                }

                // Only navigations started by a user gesture count as a click-through. Navigations
                // started by script fall through to the default handling, which lets the WebView
                // load them.
                if (request.hasGesture()) {
                    onAdClickThrough?.invoke(request.url.toString())

                    // do not pass request to parent.
                    return true
                }

                return super.shouldOverrideUrlLoading(view, request)
            }
        })
    }

    fun loadHtml(html: String, baseUrl: String? = null) {
        // A null MIME type and encoding fall back to WebView's defaults, so the markup loads as
        // HTML. With a null baseUrl, the page origin is about:blank.
        this.loadDataWithBaseURL(baseUrl, html, null, null, null)
    }

    private fun disableScrollBar() {
        scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
        isHorizontalScrollBarEnabled = false
        isVerticalScrollBarEnabled = false
    }
}

/*
 * Common WebView base for ads: it turns on JavaScript and DOM storage, stops scripts from opening
 * windows, shuts off file and content access, and installs the chrome client from WebViews. Its
 * destroy detaches the view before releasing it, and each attach turns on third-party cookies for
 * this view.
 */
package com.almevia.android.ads.internal.rendering

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import com.almevia.android.ads.internal.util.WebViews

internal abstract class BaseWebView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = android.R.attr.webViewStyle
) : WebView(context, attrs, defStyleAttr) {

    init {
        enableJavascriptCaching()
        restrictDeviceContentAccess()
        WebViews.setDisableJSChromeClient(this)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun enableJavascriptCaching() {
        with (settings) {
            javaScriptCanOpenWindowsAutomatically = false
            javaScriptEnabled = true
            domStorageEnabled = true
        }
    }

    // Prohibit access to device files and content.
    private fun restrictDeviceContentAccess() {
        with (settings) {
            allowFileAccess = false
            allowContentAccess = false
            allowFileAccessFromFileURLs = false
            allowUniversalAccessFromFileURLs = false
        }
    }

    /**
     * The view removes itself from its parent first, which keeps a destroyed WebView out of the
     * view hierarchy.
     */
    override fun destroy() {
        (parent as? ViewGroup)?.removeView(this)
        removeAllViews()
        super.destroy()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        try {
            // Any exception here is swallowed, so attaching never fails because of cookie setup.
            CookieManager.getInstance().setAcceptThirdPartyCookies(this, true)
        } catch (e: Exception) {
            // ignored
        }
    }
}

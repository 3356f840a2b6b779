/*
 * Holds the arguments of one WebViewComposables2.StaticAdWebView2 call so that the call can be run
 * again later as a function taking a Composer and an Int. Each invoke passes the stored activity,
 * WebView, render flags, static parameters, visibility callback, view factory and renderer
 * parameters back unchanged, together with the composer it is given.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import android.app.Activity
import android.content.Context
import android.view.View
import android.webkit.WebView
import androidx.compose.runtime.Composer
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdRendererConfig
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdRendererParams
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer.StaticRendererCallback
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer.StaticRendererParams
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.events.model.AdEvent2
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Every value needed to rebuild the call is fixed at construction. Only the stored changed value
 * reaches the composable, so the flags argument of invoke has no effect.
 */
internal class StaticWebViewContent(
    private val activity: Activity,
    private val webView: WebView,
    private val renderFlags: Int,
    private val staticParams: StaticRendererParams,
    private val onVisible: StaticRendererCallback,
    private val viewFactory: (Context, WebView, Int, MutableStateFlow<Boolean>, (AdEvent2) -> Unit, () -> Unit, AdRendererConfig, u2.g_2, Boolean) -> View,
    private val rendererParams: AdRendererParams,
    private val changed: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * For example, a stored changed of 6 is passed on as 7 because "or 1" sets the lowest bit. A
     * value that is already odd, such as 5, is passed on as it is.
     */
    override fun invoke(composer: Composer, flags: Int) {
        // Restarts the composable with the stored change flags, marked as forced.
        WebViewComposables2.StaticAdWebView2(
            activity = this.activity,
            webView = this.webView,
            customRenderFlag = this.renderFlags,
            staticParams = this.staticParams,
            onVisible = this.onVisible,
            viewFactory = this.viewFactory,
            params = this.rendererParams,
            composer,
            this.changed or 1,
        )
    }
}

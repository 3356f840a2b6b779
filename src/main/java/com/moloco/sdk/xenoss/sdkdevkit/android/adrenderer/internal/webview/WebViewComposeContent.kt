/*
 * Holds the arguments of one WebViewComposables2.AdWebView2 call so that the call can be replayed
 * as a function taking a Composer and an Int. The stored arguments are the activity, the VAST
 * parameters, the WebView and render flags, the MRAID configuration and callback, a view factory,
 * renderer parameters, a content builder and theme colors. Each invoke forwards all of these
 * values unchanged, together with the composer it receives.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import android.app.Activity
import android.content.Context
import android.view.View
import android.webkit.WebView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdRendererConfig
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdRendererParams
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidCallback
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidConfig
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VastRenderParams
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.events.model.AdEvent2
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * contentBuilder has the same signature as the lambda that ThemedWebViewContent gets from its own
 * builder. viewFactory has the same type as the one used by StaticWebViewContent and
 * WebViewFactory2.
 */
internal class WebViewComposeContent(
    private val activity: Activity,
    private val vastAd: VastRenderParams,
    private val webView: WebView,
    private val renderFlags: Int,
    private val mraidConfig: MraidConfig,
    private val mraidCallback: MraidCallback,
    private val viewFactory: (Context, WebView, Int, MutableStateFlow<Boolean>, (AdEvent2) -> Unit, () -> Unit, AdRendererConfig, u2.g_2, Boolean) -> View,
    private val rendererParams: AdRendererParams,
    private val contentBuilder: @Composable (F0.q_2, Boolean, Boolean, () -> Unit, (AdEvent2) -> Unit, Boolean, Rg.A_2, Rg.A_2) -> Unit,
    private val themeColors: ComposableLambda,
    private val changed: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * The flags argument is never read. The stored changed value is passed on with bit 0 set, so 0
     * becomes 1 and 5 stays 5.
     */
    override fun invoke(composer: Composer, flags: Int) {
        // Restarts the composable with the stored change flags, marked as forced.
        WebViewComposables2.AdWebView2(
            activity = this.activity,
            adParams = this.vastAd,
            webView = this.webView,
            customRenderFlag = this.renderFlags,
            mraidConfig = this.mraidConfig,
            mraidCallback = this.mraidCallback,
            viewFactory = this.viewFactory,
            params = this.rendererParams,
            contentBuilder = this.contentBuilder,
            themeColors = this.themeColors,
            composer,
            this.changed or 1,
        )
    }
}

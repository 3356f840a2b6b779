/*
 * Creates the ad View for a given Context by calling the stored viewFactory with fixed arguments
 * plus a callback that depends on visibility. The callback reads visibilityFlow each time it runs,
 * not when the view is built. As a result, onVisible fires only if the flow is true at the moment
 * the callback is invoked.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import android.content.Context
import android.view.View
import android.webkit.WebView
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdRendererConfig
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdRendererParams
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer.StaticRendererCallback
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer.StaticRendererParams
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.events.model.AdEvent2
import kotlinx.coroutines.flow.MutableStateFlow

internal class WebViewFactory2(
    private val viewFactory: (Context, WebView, Int, MutableStateFlow<Boolean>, (AdEvent2) -> Unit, () -> Unit, AdRendererConfig, u2.g_2, Boolean) -> View,
    private val webView: WebView,
    private val layoutFlags: Int,
    private val visibilityFlow: MutableStateFlow<Boolean>,
    private val staticParams: StaticRendererParams,
    private val rendererParams: AdRendererParams,
    private val onVisible: StaticRendererCallback,
) : Function1<Context, View> {
    override fun invoke(context: Context): View {
        // A new callback is built on each invoke, and every such callback reads the same flow and
        // calls the same onVisible.
        val callback: Function0<Unit> = {
            if (this.visibilityFlow.value) {
                this.onVisible.invoke()
            }
        }

        // The elevation argument wraps WebViewComposables2.DefaultElevation in u2.g_2, and the
        // last argument is always false.
        return this.viewFactory.invoke(
            context,
            this.webView,
            this.layoutFlags,
            this.visibilityFlow,
            this.staticParams,
            callback,
            this.rendererParams,
            u2.g_2(WebViewComposables2.DefaultElevation),
            false,
        )
    }
}

/*
 * Drives the MRAID JavaScript bridge of an interstitial web view and holds the view state that
 * callers observe. initialize first sends the page its supports flags, state, placement type and
 * current properties through MraidWebBridge. It then subscribes on a main-thread scope, so each
 * later viewability or properties value from MraidProperties is evaluated into the page.
 * viewStateFlow is written from outside, for example by EmitStateLambda, and read through
 * publicViewState.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.creative.mraid

import android.content.Context
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.ForceOrientation
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidProperties
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidState
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidViewStateHolder
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.PlacementType
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.WebViewRenderer
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers.ClickthroughEventHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.json.JSONObject

class MraidController(
    context: Context,
    private val webView: WebViewRenderer,
    private val clickthroughEventHandler: ClickthroughEventHandler,
) {
    /**
     * Main dispatcher, so the collectors launched in initialize run on the Android main thread.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    private val bridge = MraidWebBridge(webView)
    private val eventBridge = MraidEventBridge(context, this)
    private var state: MraidState = MraidState.Default
    private val properties = MraidProperties(
        webView = webView,
        context = context,
        scope = scope,
    )
    /**
     * Starts as viewable with no forced orientation until something emits a new value.
     */
    val viewStateFlow =
        MutableStateFlow(
            value = MraidViewStateHolder.ViewState(
                isViewable = true,
                orientation = ForceOrientation.None,
            ),
        )
    /**
     * Read-only view of the same flow, so holders of this reference cannot emit.
     */
    val publicViewState: StateFlow<MraidViewStateHolder.ViewState> = viewStateFlow

    fun initialize() {
        // Reset before the page is told the state, so a repeated call reports Default again.
        state = MraidState.Default
        bridge.apply {
            evaluate("mraidbridge.setSupports(false,false,false,false,true)")
            // JSONObject.quote wraps and escapes the value as a JavaScript string literal.
            evaluate("mraidbridge.setState(${JSONObject.quote(state.value)})")
            evaluate("mraidbridge.setPlacementType(${JSONObject.quote(PlacementType.Interstitial.value)})")
            // Pushes the current properties at once; the collector launched below handles later
            // values.
            updateProperties(properties = properties.propertiesFlow.value.value)
        }

        // launchIn starts a collector that lives as long as scope; nothing here cancels it.
        properties.viewableFlow
            .onEach { isViewable ->
                bridge.evaluate("mraidbridge.setIsViewable($isViewable)")
            }
            .launchIn(scope)

        properties.propertiesFlow
            .onEach { properties ->
                bridge.updateProperties(properties.value)
            }
            .launchIn(scope)
    }
}

/*
 * Renders ThemedAdWebView2 inside ThemeProvider.ProvideTheme(false) and ties a Compose visibility
 * state to a MutableStateFlow. The state starts from the flow's current value. A LaunchedEffect
 * then copies each later change of the state into the flow, so collectors of the flow see any
 * write made to the state. The sync runs in one direction only: after the first composition,
 * changes made directly to the flow do not reach the state.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import android.webkit.WebView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdRendererConfig
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.theme.ThemeProvider
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.events.model.AdEvent2
import kotlinx.coroutines.flow.MutableStateFlow

internal class ThemedWebViewContent(
    private val webView: WebView,
    private val renderFlags: Int,
    private val onEvent: Function1<AdEvent2, Unit>,
    private val onDismiss: Function0<Unit>,
    private val durationMillis: Long,
    private val contentBuilder: @Composable () -> (@Composable (F0.q_2, Boolean, Boolean, () -> Unit, (AdEvent2) -> Unit, Boolean, Rg.A_2, Rg.A_2) -> Unit),
    private val config: AdRendererConfig,
    private val elevation: Float,
    private val enabled: Boolean,
    private val visibilityFlow: MutableStateFlow<Boolean>,
) {
    @Composable
    operator fun invoke() {
        ThemeProvider.ProvideTheme(false) {
            // remember keeps the same state object across recompositions, so the flow is read only
            // once, on first composition.
            val visibleState: MutableState<Boolean> = remember { mutableStateOf(this.visibilityFlow.value) }
            // Because it is keyed on Unit, the effect starts once when this content enters
            // composition and is cancelled when it leaves.
            LaunchedEffect(Unit) {
                // snapshotFlow emits the current value first and then only distinct changes. For
                // example, the state going from false to true writes true into the flow once.
                snapshotFlow { visibleState.value }.collect { visible ->
                    this@ThemedWebViewContent.visibilityFlow.value = visible
                }
            }

            // onScrolled is passed as null. contentBuilder is invoked during composition to get
            // the content lambda that is handed on.
            WebViewComposables2.ThemedAdWebView2(
                webView = this.webView,
                customRenderFlag = this.renderFlags,
                showWebView = visibleState,
                onEvent = this.onEvent,
                onDismiss = this.onDismiss,
                onScrolled = null,
                duration = this.durationMillis,
                contentBuilder = this.contentBuilder.invoke(),
                config = this.config,
                elevation = this.elevation,
                isClickThroughEnabled = this.enabled,
            )
        }
    }
}

/*
 * Builds a Compose screen that embeds one Android WebView between a top bar and a bottom bar of
 * browser controls. WebViewScreen creates the WebView once and keeps a few Compose state holders.
 * It hands them to WebViewClientImpl and WebChromeClientImpl, and the bars read the same holders,
 * so changes recompose the controls. Two full-size Columns are stacked in a Box: the first places
 * the WebView between empty boxes sized for the bars, and the second draws the bars over it.
 * Button callbacks either call methods on the shared WebView or hand control back through
 * onReturnToMain.
 */
package app.webview

import android.annotation.SuppressLint
import android.webkit.WebView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

/*
 * WebView composables.
 *
 * - WebViewScreen: main screen hosting the WebView browser
 * - NavigationBar: browser-style navigation controls
 * - BackButton: top bar with the return button and the app logo
 */

// =========================================================================
// WEBVIEW SCREEN
// =========================================================================

/**
 * Main WebView screen that hosts the web browser UI.
 *
 * Features:
 * - Top bar with back button
 * - Progress bar showing the loading progress
 * - Browser-style navigation bar at the bottom
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun WebViewScreen(baseUrl: String?, onReturnToMain: (() -> Unit)?) {
    // The context is needed to construct the WebView below.
    val context = LocalContext.current

    // UI state
    val isLoading = remember { mutableStateOf(false) }
    // Of these holders, this file itself writes only isLoading, in onReload; the others are passed
    // to the two client objects.
    val canGoBack = remember { mutableStateOf(false) }
    // This starts true, so the progress bar is shown at 0 before any progress update arrives.
    val progressVisible = remember { mutableStateOf(true) }
    val progress = remember { mutableFloatStateOf(0f) }

    // Create WebView with configured settings
    val webView = remember {
        // Being inside remember, the WebView is built, configured and told to load only on the
        // first composition. The state wrapper is never reassigned here, so every callback reads
        // the same instance.
        mutableStateOf(
            WebView(context).apply {
                with(settings) {
                    javaScriptEnabled = true
                    databaseEnabled = true
                    domStorageEnabled = true
                }
                // This setting is applied outside the `with(settings)` block; the effect is the
                // same as setting it inside.
                settings.allowContentAccess = false
                settings.builtInZoomControls = true
                settings.displayZoomControls = false
                isHorizontalScrollBarEnabled = false

                // The clients receive the same state objects the bars read, which is how the
                // page's loading state reaches the composables.
                webViewClient = WebViewClientImpl(
                    isLoading,
                    canGoBack,
                    progressVisible
                )
                webChromeClient = WebChromeClientImpl(
                    progressVisible,
                    progress
                )
                // Loading starts as soon as the view is created, before it is attached by
                // AndroidView.
                loadUrl(baseUrl)
            }
        )
    }

    // Keyed on Unit, this effect runs once. On leaving composition it destroys the remembered
    // WebView, so nothing may call the instance after that.
    DisposableEffect(Unit) {
        onDispose { webView.value.destroy() }
    }

    Box(modifier = Modifier.fillMaxSize(1f)) {
        // WebView browser area, kept clear of the top and bottom bars
        Column(modifier = Modifier.fillMaxSize(1f)) {
            // Reserves space under the overlaid top bar. For example, the BackButton row is 4 + 42
            // + 4 = 50 dp, and the 2 dp progress bar brings it to 52 dp.
            Box(Modifier.fillMaxWidth(1f).height(52.dp))

            // The factory returns the remembered instance instead of a new one. Because update is
            // empty, recomposition never pushes state into the view.
            AndroidView(
                factory = { webView.value },
                update = { },
                modifier = Modifier.fillMaxWidth(1f).weight(1f, true)
            )

            // Reserves space at the bottom so the overlaid NavigationBar does not cover page
            // content.
            Box(Modifier.fillMaxWidth(1f).height(48.dp))
        }

        // Bars drawn over the browser area
        Column(modifier = Modifier.fillMaxSize(1f)) {
            // Back button
            BackButton(onBack = { onReturnToMain?.invoke() })

            // Progress bar - shown while loading
            if (progressVisible.value) {
                // Reading progress.floatValue here recomposes only this indicator area when the
                // chrome client changes the value.
                LinearProgressIndicator(
                    progress = progress.floatValue,
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .height(2.dp),
                    color = colorResource(R.color.cyan),
                    trackColor = colorResource(2131099961),
                    strokeCap = StrokeCap.Butt
                )
            }

            Divider(
                Modifier
                    .fillMaxWidth(1f)
                    .background(colorResource(2131099955), RectangleShape)
                    .height(1.dp)
            )

            // The weighted box takes all remaining height, which pushes NavigationBar to the
            // bottom of the screen.
            Box(Modifier.weight(1f, true)) {
                Surface(color = colorResource(2131099955)) { }
            }

            // Navigation bar
            NavigationBar(
                onBack = { onReturnToMain?.invoke() },
                onRefresh = { webView.value.reload() },
                onToggleLoading = {
                    if (canGoBack.value) {
                        // This check and the disabled state of the button both keep goBack from
                        // being called with no history.
                        webView.value.goBack()
                    }
                },
                onReload = {
                    isLoading.value = true
                    webView.value.reload()
                },
                canGoBack = canGoBack.value,
                isLoading = isLoading.value
            )
        }
    }
}

// =========================================================================
// NAVIGATION COMPONENTS
// =========================================================================

/**
 * Top bar with the back button and the app logo.
 */
@Composable
private fun BackButton(onBack: () -> Unit) {
    // The 8 dp start padding and the 4 dp vertical padding, together with the 42 dp logo, set the
    // top bar height that the spacer in WebViewScreen reserves.
    Row(
        Modifier
            .fillMaxWidth(1f)
            .background(colorResource(2131101643), RectangleShape)
            .padding(start = 8.dp, top = 4.dp, end = 0.dp, bottom = 4.dp),
        Arrangement.Start,
        Alignment.CenterVertically
    ) {
        // onBack is passed straight through. In WebViewScreen it exits to the caller rather than
        // going back in page history.
        IconButton(onClick = onBack, modifier = Modifier.size(36.dp)) {
            Icon(Icons.Filled.ArrowBack, contentDescription = null)
        }
        Spacer(Modifier.width(16.dp))
        Image(
            painterResource(R.mipmap.ic_launcher),
            null,
            Modifier.size(42.dp)
        )
    }
}

/**
 * Bottom navigation bar for web browser control.
 * Both state-dependent icons follow canGoBack.
 */
@Composable
private fun NavigationBar(
    onBack: () -> Unit,
    onRefresh: () -> Unit,
    onToggleLoading: () -> Unit,
    onReload: () -> Unit,
    canGoBack: Boolean,
    isLoading: Boolean
) {
    // Both icon pairs switch on canGoBack together. For example, with canGoBack false the toggle
    // uses the second ID and the reload icon uses its second ID.
    val toggleIcon = if (canGoBack) 2131232776 else 2131232774
    val reloadIcon = if (canGoBack) 2131232773 else 2131232771
    Row(
        modifier = Modifier
            .fillMaxWidth(1f)
            .background(colorResource(R.color.grey), RectangleShape)
            .padding(start = 24.dp, top = 4.dp, end = 24.dp, bottom = 4.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top
    ) {
        // Back button
        IconButton(onBack) {
            // The Close icon triggers onBack, which the screen maps to onReturnToMain.
            Icon(Icons.Filled.Close, contentDescription = null)
        }

        // Refresh button
        IconButton(onRefresh) {
            // Unlike onReload, this callback reloads without touching isLoading.
            Icon(Icons.Filled.Refresh, contentDescription = null)
        }

        // Reload button, enabled by isLoading
        IconButton(onReload, enabled = isLoading) {
            // The icon is chosen by canGoBack, while the enabled state follows isLoading, so the
            // two can disagree.
            Icon(painterResource(reloadIcon), contentDescription = null)
        }

        // Button enabled by canGoBack
        IconButton(onToggleLoading, enabled = canGoBack) {
            // In WebViewScreen this callback performs history back navigation, despite its name.
            Icon(painterResource(toggleIcon), contentDescription = null)
        }
    }
}

/*
 * Supplies default surface content by handing each composable call straight to
 * SurfaceDefaults.defaultContent().
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.SurfaceDefaults

internal object DefaultThemeProvider {
    @Composable
    operator fun invoke(): ComposableLambda =
        SurfaceDefaults.defaultContent()
}

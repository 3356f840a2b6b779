/*
 * Provides a literal title and an icon as composable lambdas, both colored with the current
 * theme's onPrimary, the Material 3 color meant for content drawn over the primary color.
 */
package com.renteto.feature.devmode.ui

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

object ComposableSingletonsDevModeV2ActivityKt {
    internal val titleContent: @Composable () -> Unit = {
        Text("Dev Mode", color = MaterialTheme.colorScheme.onPrimary)
    }

    internal val iconContent: @Composable () -> Unit = {
        Icon(painterResource(2131231795), null, tint = MaterialTheme.colorScheme.onPrimary)
    }
}

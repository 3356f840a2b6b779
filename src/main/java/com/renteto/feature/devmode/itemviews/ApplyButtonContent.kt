package com.renteto.feature.devmode.itemviews

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

/**
 * Fixed lowercase "apply" label, tinted with MaterialTheme.colors.onSurface so it follows the current
 * theme.
 */
@Composable
fun ApplyButtonContent(button: RowScope) {
    Text(
        text = "apply",
        color = MaterialTheme.colors.onSurface
    )
}

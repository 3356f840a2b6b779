package com.renteto.feature.devmode.itemviews

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import com.renteto.R

/**
 * Shows the arrow_right drawable with the same onSurface tint as the apply label, so both controls
 * change together with the theme.
 */
@Composable
fun JumpIconContent() {
    Icon(
        painter = painterResource(R.drawable.arrow_right),
        contentDescription = "",
        tint = MaterialTheme.colors.onSurface
    )
}

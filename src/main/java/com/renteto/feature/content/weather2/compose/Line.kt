package com.renteto.feature.content.weather2.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** A 1 dp divider: a horizontal line, or a vertical one when [horizontal] is false. */
@Composable
fun Line(horizontal: Boolean = true, color: Color, modifier: Modifier = Modifier) {
    val size = if (horizontal) Modifier.height(1.dp) else Modifier.width(1.dp)
    Box(modifier = modifier.then(size).background(color))
}

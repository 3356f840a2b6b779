package com.renteto.feature.devmode.data

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * A section header: a coloured leading block followed by the title.
 */
data class SectionLabelItemData(
    val title: String,
    val headBlockWidth: Dp = 8.dp,
    val headBlockColor: Color = Color.White
): DevItemData

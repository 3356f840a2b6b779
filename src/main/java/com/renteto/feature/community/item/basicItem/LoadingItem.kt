/*
 * Shows a circular progress spinner, centered across the full available width with 16 dp of
 * padding on every side.
 */
package com.renteto.feature.community.item.basicItem

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.particlenews.dalnelin.R

@Composable
fun LoadingItem() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        contentAlignment = Alignment.Center,
    ) {
        // No progress value is passed, so the indicator spins without end until the caller stops
        // composing this item.
        CircularProgressIndicator(
            color = colorResource(id = R.color.ui_primary),
        )
    }
}

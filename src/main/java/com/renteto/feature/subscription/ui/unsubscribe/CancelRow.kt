/*
 * Renders a one-child row holding a "Cancel" label in the theme's h3 typography, which
 * PaidUnsubscribeScreenLambdas wraps as cancelRowLambda.
 */
package com.renteto.feature.subscription.ui.unsubscribe

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

@Composable
fun CancelRow() {
    // The start padding sets the label 4dp from the row's leading edge, and vertical centering
    // aligns any children later added beside it.
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = "Cancel", color = colorResource(id = 2131101617),
            modifier = Modifier.padding(start = 4.dp),
            style = MaterialTheme.typography.h3
        )
    }
}

/*
 * Renders the "Renew Subscription" label with 8dp padding on all sides, laid out like the cancel
 * label.
 */
package com.renteto.feature.subscription.ui.unsubscribe

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun RenewSubscriptionButtonText() {
    Text(
        text = "Renew Subscription",
        color = Color(0xFF0099FF),
        modifier = Modifier.padding(8.dp)
    )
}

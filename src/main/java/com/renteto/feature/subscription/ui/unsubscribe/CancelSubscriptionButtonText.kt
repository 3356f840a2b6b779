/*
 * Renders the "Cancel Subscription" label with 8dp padding on every side, used as RowScope button
 * content through cancelSubscriptionLambda.
 */
package com.renteto.feature.subscription.ui.unsubscribe

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.renteto.R

@Composable
fun CancelSubscriptionButtonText() {
    Text(
        text = "Cancel Subscription",
        color = colorResource(id = R.color.hipu_color_cancel_red),
        modifier = Modifier.padding(8.dp),
    )
}

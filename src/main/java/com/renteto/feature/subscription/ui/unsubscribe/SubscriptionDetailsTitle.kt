/*
 * Renders the bold "Subscription Details" heading in the primary_text colour with the theme's h3
 * typography.
 */
package com.renteto.feature.subscription.ui.unsubscribe

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import com.renteto.R

@Composable
fun SubscriptionDetailsTitle() {
    Text(
        text = "Subscription Details",
        color = colorResource(id = R.color.primary_text),
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.h3
    )
}

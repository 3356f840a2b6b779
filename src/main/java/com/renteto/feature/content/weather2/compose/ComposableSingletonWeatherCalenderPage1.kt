/*
 * Holds one composable lambda in a singleton object, so the same function value is reused on every
 * call; it draws a fixed vector drawable as a Material3 Icon tinted with a color resource.
 */
package com.renteto.feature.content.weather2.compose

import com.renteto.R
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource

internal object ComposableSingletonWeatherCalenderPage1 {
    /**
     * A null content description marks the icon as decorative for accessibility services, and the
     * caller's modifier sets its size and placement.
     */
    val lambda1_1_res_b2_vector_isolation_mode_ios_24px: @Composable (modifier: Modifier, deterministic: Boolean) -> Unit =
        { modifier, deterministic ->
            Icon(
                painterResource(R.drawable.res_b2_vector_isolation_mode_ios_24px),
                null,
                modifier,
                colorResource(R.color.b2_edge_secondary)
            )
        }
}

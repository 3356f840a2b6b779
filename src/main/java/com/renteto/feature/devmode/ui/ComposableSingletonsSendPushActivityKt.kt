/*
 * Keeps the constant composable content of a push-sending screen as object-level lambdas. The icon
 * and the Copy label use the theme's onPrimary color. The two button labels take RowScope
 * receivers so they can be passed straight in as button content.
 */
package com.renteto.feature.devmode.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource

object ComposableSingletonsSendPushActivityKt {
    internal val sendPushTitleContent: @Composable () -> Unit = {
        Text("Send Push")
    }

    internal val iconContent: @Composable () -> Unit = {
        Icon(painterResource(2131231795), null, tint = MaterialTheme.colorScheme.onPrimary)
    }

    /**
     * The RowScope receiver matches the content slot of Material 3 buttons, which lay out their
     * children in a row.
     */
    internal val copyButtonContent: @Composable RowScope.() -> Unit = {
        Text("Copy", color = MaterialTheme.colorScheme.onPrimary)
    }

    internal val commentIdLabel: @Composable () -> Unit = {
        Text("comment id:")
    }

    /**
     * The text color is the app's places_text_white_alpha_87 rather than one taken from the
     * theme.
     */
    internal val sendPushButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            "Send Push",
            color = colorResource(com.renteto.R.color.places_text_white_alpha_87)
        )
    }
}

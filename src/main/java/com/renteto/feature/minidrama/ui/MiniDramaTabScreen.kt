package com.renteto.feature.minidrama.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.g_2
import Da.M_2
import F0.O0_2
import F0.S0_2
import app.voice.ui.T_2
import app.voice.ui.s2_2
import I0.t_2
import k2.o_2

internal val spacerLambda: @Composable t_2.() -> Unit = {
    S0_2.a(androidx.compose.foundation.layout.g_2.g(g_2.a_2.a, 40))
}

/**
 * The color is read through .current on each composition, so it follows the value provided above
 * this header.
 */
internal val mostTrendingHeaderLambda: @Composable t_2.() -> Unit = {
    val textColor = T_2.a_5.current.e()
    val fontSize = M_2.e(18)
    s2_2.b(
        text = "Most Trending",
        modifier = androidx.compose.foundation.layout.f_2.g(
            androidx.compose.foundation.layout.g_2.e(g_2.a_2.a, 1f),
            0,
            8,
        ),
        color = textColor,
        fontSize = fontSize,
        fontWeight = o_2.l,
    )
}

/**
 * Same text as errorTextLambda, so keep the two in step for the explore and tab screens to match.
 */
internal val tabErrorTextLambda: @Composable O0_2.() -> Unit = {
    s2_2.b("Error loading, please try again")
}

internal val tabRetryButtonLambda: @Composable O0_2.() -> Unit = {
    s2_2.b("Retry")
}

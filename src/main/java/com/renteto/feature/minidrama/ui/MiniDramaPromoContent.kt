package com.renteto.feature.minidrama.ui

import androidx.compose.runtime.Composable
import F0.O0_2
import app.voice.ui.s2_2
import app.voice.ui.w2_2

/**
 * The style is read through .current, so it matches the value provided where this button is
 * composed.
 */
internal val exploreNowButtonLambda: @Composable O0_2.() -> Unit = {
    s2_2.b(
        "Explore Now",
        style = w2_2.a_5.current.h,
    )
}

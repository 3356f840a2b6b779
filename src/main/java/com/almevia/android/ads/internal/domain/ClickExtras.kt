package com.almevia.android.ads.internal.domain

/**
 * Holds only the name of the area that was clicked.
 */
internal data class ClickExtras(
    val clickAreaName: String
)

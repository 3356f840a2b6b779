/*
 * Wraps the name of the area that received a click.
 */
package com.almevia.android.ads.internal.domain

/**
 * Holds only a single field, clickAreaName.
 */
data class ClickExtras(
    val clickAreaName: String
)

/*
 * Serializable holder for a growth card's type, optional threshold, title, body text and image
 * reference.
 */
package com.renteto.feature.community.growthcard

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class GrowthCardClient(
    val cardType: String,
    val threshold: Int?,
    val title: String?,
    val content: String?,
    val image: String?,
) : Serializable

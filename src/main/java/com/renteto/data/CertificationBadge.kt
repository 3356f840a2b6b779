/*
 * Holds one badge's display data, with separate color and icon values for dark and light themes;
 * any field may be null.
 */
package com.renteto.data

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class CertificationBadge(
    val dark_color: String?,
    val dark_icon: String?,
    val description: String?,
    val es_description: String?,
    val light_color: String?,
    val light_icon: String?,
    val name: String?,
    val text: String?,
    val type: String?,
) : Serializable

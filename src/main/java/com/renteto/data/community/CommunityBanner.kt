/*
 * Banner text and icon holder in which every field has a default, with the call-to-action
 * defaulting to "Go".
 */
package com.renteto.data.community

import androidx.annotation.Keep

import java.io.Serializable

@Keep
data class CommunityBanner(
    val title: String = "",
    val sub_title: String = "",
    val cta: String = "Go",
    val icon: String = ""
) : Serializable

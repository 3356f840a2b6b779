/*
 * Wraps a nullable description that defaults to an empty string, not null.
 */
package com.renteto.data.community

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class HashtagInfo(
    val desc:String? = "",
): Serializable

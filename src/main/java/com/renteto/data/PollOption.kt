/*
 * One poll answer with its vote count and an optional picked flag.
 */
package com.renteto.data

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class PollOption(
    val id: String,
    val text: String?,
    val picked: Boolean?,
    val vote: Int
): Serializable

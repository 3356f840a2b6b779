/*
 * Pairs a link target with the start and end positions it covers.
 */
package com.renteto.feature.home.tab.inbox.message

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class MsgHrefInfo(
    val start: Int,
    val end: Int,
    val href: String
): Serializable

/*
 * Mutable, serializable holder for a style string, an integer limit and a subtitle flag.
 */
package com.renteto.data

import java.io.Serializable

data class HeadsUp(
    var style: String,
    var limit: Int,
    var subtitle: Boolean
) : Serializable

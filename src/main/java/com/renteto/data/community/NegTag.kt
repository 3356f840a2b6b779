/*
 * Holds a tag's name, id and type; only ctx is nullable, defaulting to null.
 */
package com.renteto.data.community

import java.io.Serializable

data class NegTag(
    val name: String = "",
    val id: String = "",
    val type: String = "",
    val ctx: String? = null
) : Serializable

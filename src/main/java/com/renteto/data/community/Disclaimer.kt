/*
 * Holds one disclaimer entry with its scenes; every field has a default, so it can be built with
 * no arguments.
 */
package com.renteto.data.community

import java.io.Serializable

data class Disclaimer(
    val type: String = "",
    val name: String = "",
    val description: String = "",
    val desc_type: String = "",
    val scenes: List<String> = emptyList()
) : Serializable

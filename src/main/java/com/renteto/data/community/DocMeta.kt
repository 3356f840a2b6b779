/*
 * Holds a three-level category path, each level defaulting to an empty string.
 */
package com.renteto.data.community

import java.io.Serializable

data class DocMeta(
    val first_category: String = "",
    val second_category: String = "",
    val third_category: String = ""
) : Serializable

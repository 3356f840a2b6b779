/*
 * Holds three levels of category-to-score maps; each level is empty when not supplied.
 */
package com.renteto.data.community

import java.io.Serializable

data class TextCategory(
    val first_cat: Map<String, Double> = emptyMap(),
    val second_cat: Map<String, Double> = emptyMap(),
    val third_cat: Map<String, Double> = emptyMap()
) : Serializable

/*
 * One selectable debug option, with a value derived from its display text by default.
 */
package com.almevia.msp.debug.models

import com.almevia.msp.debug.convertToValue

data class AdDebugResource(
    val text: String,
    val value: String = convertToValue(text),
    val selected: Boolean = false
)

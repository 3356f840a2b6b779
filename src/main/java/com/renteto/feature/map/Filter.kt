/*
 * Holds a risk level and a time value; @Keep preserves it under code shrinking.
 */
package com.renteto.feature.map

import androidx.annotation.Keep

@Keep
data class Filter (
    var riskLevel : Int,
    var time : Int,
)

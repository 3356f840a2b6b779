/*
 * Mutable id and text pair; @Keep stops shrinking from removing or renaming it.
 */
package com.renteto.feature.comment

import androidx.annotation.Keep

@Keep
class Reason(
    var id: String?,
    var text: String?
)

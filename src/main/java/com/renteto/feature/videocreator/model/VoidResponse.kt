/*
 * Mutable holder of a status string, an integer code that starts at 0, and a message.
 */
package com.renteto.feature.videocreator.model

import androidx.annotation.Keep

@Keep
class VoidResponse {
    var status: String? = null
    var code: Int = 0
    var message: String? = null
}

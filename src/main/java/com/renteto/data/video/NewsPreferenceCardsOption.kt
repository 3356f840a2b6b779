/*
 * Serializable option pairing a value with its display_name, both nullable.
 */
package com.renteto.data.video

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class NewsPreferenceCardsOption : Serializable {
    var value: String? = null
    var display_name: String? = null
}

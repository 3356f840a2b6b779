/*
 * Serializable pair of nullable display text and target url.
 */
package com.renteto.data.video

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class UgcRedirectInfo : Serializable {
    var text: String? = null
    var url: String? = null
}

/*
 * Holds a call-to-action's caption, type and link, which Gson fills.
 */
package com.renteto.data.card

import androidx.annotation.Keep

@Keep
class CampaignCtaInfo {
    var caption: String? = null
    var type: String? = null
    var link: String? = null
}

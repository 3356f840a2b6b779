/*
 * Holds one fetched page: its offset, zip, more-pages flag and radio items.
 */
package com.renteto.feature.audio.radio

import androidx.annotation.Keep
import com.renteto.data.News

@Keep
class MapRadioListResult {
    var offset = 0
    var zip: String? = null
    var hasMore = true
    var radioList = ArrayList<News>()
}

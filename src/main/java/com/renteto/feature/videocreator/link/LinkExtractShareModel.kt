/*
 * Holds nullable, mutable text pulled from a shared link, surviving configuration changes as a
 * ViewModel.
 */
package com.renteto.feature.videocreator.link

import androidx.lifecycle.ViewModel

class LinkExtractShareModel : ViewModel() {
    var content: String? = null

    var imageUrls: String? = null

    var title: String? = null

    var url: String? = null
}

/*
 * Holds the module id, log metadata, image URL and size for a zest-redirect card, and always
 * reports an empty title.
 */
package com.renteto.data.card

import com.renteto.data.News

/**
 * Carries zest-redirect card data
 */

class ZestRedirectCard : Card() {
    override fun getContentType(): News.ContentType {
        return News.ContentType.ZEST_REDIRECT
    }

    var module_id: String? = null
    var module_log_meta: String? = null
    var image_url: String? = null
    var width = 0
    var height = 0
    override fun getTitle(): String {
        return ""
    }
}

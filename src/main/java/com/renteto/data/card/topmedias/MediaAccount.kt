package com.renteto.data.card.topmedias

import java.io.Serializable

/** A local media account the top medias card suggests following. */
class MediaAccount : Serializable {
    @JvmField
    var id: String? = null

    @JvmField
    var name: String? = null

    @JvmField
    var icon: String? = null

    @JvmField
    var followed: Boolean = false
}

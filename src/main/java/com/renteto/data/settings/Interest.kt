package com.renteto.data.settings

/** An interest of the "recommend" push type; on when enable is 1. The list is sent back as it came. */
class Interest {
    var id: String? = null
    var title: String? = null
    var enable = 0
}

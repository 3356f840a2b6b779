package com.renteto.data.settings

/** One kind of push (local, breaking, interact, recommend, annoucement) in its group, on when enable is 1. */
class PushType {
    var type: String? = null
    var group: String? = null
    var title: String? = null
    var description: String? = null
    var enable = 0
    var frequency = 0
}

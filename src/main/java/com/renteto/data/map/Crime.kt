package com.renteto.data.map

import androidx.annotation.Keep
import wb.b_2

@Keep
class Crime {
    var direction: String? = null

    /**
     * The b_2 annotation maps this property to the snake_case key; unannotated properties use
     * their own names as keys.
     */
    @b_2("direction_icon")
    var directionIcon: String? = null
    var count = 0

    @b_2("category_name")
    var cateGoryName: String? = null

    @b_2("category_icon")
    var cateGoryIcon: String? = null
}

package com.renteto.data.map

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class Crime {
    var direction: String? = null

    /**
     * The @SerializedName annotation maps this property to the snake_case key; unannotated properties use
     * their own names as keys.
     */
    @SerializedName("direction_icon")
    var directionIcon: String? = null
    var count = 0

    @SerializedName("category_name")
    var cateGoryName: String? = null

    @SerializedName("category_icon")
    var cateGoryIcon: String? = null
}

/*
 * A feed's paging cursor, parsed from JSON; a missing key gives a size of 10 or an offset of 0.
 */
package com.renteto.feature.profile

import org.json.JSONObject

data class MoreToken(val size: Int, val offset: Int) {
    companion object {
        fun parse(jsonObject: JSONObject): MoreToken {
            return MoreToken(
                size = jsonObject.optInt("size", 10),
                offset = jsonObject.optInt("offset", 0)
            )
        }
    }
}

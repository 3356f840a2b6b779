/*
 * Holds a place suggestion's description, placeId and types. The custom hash combines exactly
 * these three fields.
 */
package com.renteto.feature.map

data class GPlace(
    var description: String,
    var placeId: String,
    var types: List<String>
) {
    override fun hashCode(): Int {
        var result = description.hashCode()
        result = result * 31 + placeId.hashCode()
        result = result * 31 + types.hashCode()
        return result
    }
}

package com.renteto.data.account

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A topic the user can follow in the topic picker: its id and name, whether it is a local topic,
 * its icon, the conditions it is offered under, the version of the topic list, its place in the list and
 * whether the user picked it.
 * Two entries are the same topic when their ids match.
 */
class InterestInfoV1(
    @SerializedName("id") val id: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("is_local") val isLocal: Boolean = false,
    @SerializedName("condition") val condition: List<String>? = null,
    @SerializedName("version") val version: String? = null,
    @SerializedName("icon") val icon: String? = null,
) : Serializable {

    @SerializedName("picked")
    var isPicked = false

    var position = 0

    override fun equals(other: Any?): Boolean = other is InterestInfoV1 && other.id == id

    override fun hashCode(): Int = id?.hashCode() ?: 0
}

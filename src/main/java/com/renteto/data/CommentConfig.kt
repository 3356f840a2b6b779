/*
 * Maps each comment setting to one wire string, which Gson reads through @SerializedName and parse
 * and listOfNames read through serializedName.
 */
package com.renteto.data

import com.google.gson.annotations.SerializedName

enum class CommentConfig(val serializedName: String) {
    @SerializedName("on")
    On("on"),

    @SerializedName("off")
    Off("off"),

    @SerializedName("followers only")
    FollowersOnly("followers only");

    companion object {
        @JvmStatic
        fun parse(serializedName: String?): CommentConfig? {
            // The match is exact and case-sensitive, so null or any unknown string returns null
            // instead of throwing.
            return entries.find {
                it.serializedName == serializedName
            }
        }

        @JvmStatic
        val listOfNames: List<String>
            get() = entries.map {
                it.serializedName
            }
    }
}

/*
 * Builds one page of reactions from a JSON object; Gson reaches it through
 * ReactionResultDeserializer. Each object in "result" becomes a Reaction, and only those with a
 * non-null doc are kept. This constructor does not set avatar or name.
 */
package com.renteto.feature.profile.v1

import com.google.gson.annotations.JsonAdapter
import java.io.Serializable
import org.json.JSONObject

@JsonAdapter(ReactionResultDeserializer::class)
class GetReactionResult(jsonObject: JSONObject) : Serializable {
    var avatar: String? = null
    var name: String? = null
    val reactionList: MutableList<Reaction> = ArrayList()
    var cursor: String
    var isAll: Boolean = false

    init {
        val listArray = jsonObject.optJSONArray("result")
        if (listArray != null) {
            val size = listArray.length()
            for (i in 0 until size) {
                val jsonObj = listArray.optJSONObject(i)
                val reaction = jsonObj?.let { Reaction(it) }
                if (reaction != null && reaction.doc != null) {
                    reactionList.add(reaction)
                }
            }
        }
        cursor = jsonObject.optString("cursor")
        // A missing "private" reads as 0, so isAll is then true.
        isAll = jsonObject.optInt("private") == 0
    }
}

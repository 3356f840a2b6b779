/*
 * Pairs a user id with that user's JSON context data.
 */
package app.chat2

import org.json.JSONObject

data class UserContext(
    val userId: String,
    val context: JSONObject
)

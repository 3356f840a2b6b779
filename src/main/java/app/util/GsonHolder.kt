/*
 * Provides two shared Gson instances, one that writes null fields and one with default settings,
 * plus helpers that return null instead of throwing on parse failures.
 */
package app.util

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import java.lang.reflect.Type

// Shared Gson instances
object GsonHolder {
    // Gson that also serializes null fields
    @JvmField
    val gson: Gson = GsonBuilder().serializeNulls().create()

    // Gson with default settings
    @JvmField
    val plainGson: Gson = GsonBuilder().create()

    @JvmStatic
    fun <T> fromJson(type: Class<T>, content: String?): T? {
        // Any exception while parsing, such as malformed JSON or a type mismatch, returns null,
        // and null content also gives null.
        return try {
            gson.fromJson(content, type)
        } catch (e: Exception) {
            null
        }
    }

    @JvmStatic
    fun <T> fromJsonType(content: String?, type: Type): T? {
        // Follows the same null-on-failure rule, but takes a full Type so generic targets such as
        // lists keep their element type.
        return try {
            gson.fromJson<T>(content, type)
        } catch (e: Exception) {
            null
        }
    }

    /** With useGsonExposeFilter false, null fields are left out (plainGson). */
    @JvmStatic
    @JvmOverloads
    fun toJson(data: Any?, useGsonExposeFilter: Boolean = true): String =
        (if (useGsonExposeFilter) gson else plainGson).toJson(data)

    @JvmStatic
    fun toJsonObject(data: Any?, useGsonExposeFilter: Boolean): JsonObject {
        val g = if (useGsonExposeFilter) gson else plainGson
        // asJsonObject throws when data serializes to anything other than a JSON object, such as
        // null or a plain string.
        return g.toJsonTree(data).asJsonObject
    }
}

/*
 * Builds share ids from the active user id and the current time, encoded as URL-safe Base64
 * without line breaks so they fit in a query string.
 */
package com.renteto.feature.share.trackevent

import android.util.Base64
import com.renteto.data.GlobalDataCache
import org.json.JSONObject

/**
 * @brief 为share生成一些特殊id
 */
object ShareIdManager {
    /**
     * Captured once when the object initializes, so every later id carries this same user id.
     */
    val userId: Int = GlobalDataCache.getInstance().activeAccount.userId

    @JvmStatic
    fun createShareDestinationId(): String {
        return encode("${userId}-${System.currentTimeMillis()}")
    }

    fun createShareId(docId: String?): String {
        val shareIdObj = JSONObject()
        shareIdObj.put("userid", userId)
        if (docId != null) {
            shareIdObj.put("doc_id", docId)
        }
        shareIdObj.put("timestamp", System.currentTimeMillis())
        return encode(shareIdObj.toString())
    }

    private fun encode(string: String): String {
        return Base64.encodeToString(string.encodeToByteArray(), Base64.URL_SAFE or Base64.NO_WRAP)
    }
}

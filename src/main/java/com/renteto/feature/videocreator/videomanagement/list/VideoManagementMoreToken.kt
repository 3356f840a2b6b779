/*
 * Builds a VideoManagementMoreToken from a JSONObject, where size and offset can't change after
 * parsing but offset and last_docid stay mutable.
 */
package com.renteto.feature.videocreator.videomanagement.list

import org.json.JSONObject

class VideoManagementMoreToken(val size: Int, var offset: Int, var last_docid: String) {
    companion object {
        fun parse(jsonObject: JSONObject): VideoManagementMoreToken {
            // Missing keys fall back to size 10, offset 0 and last_docid "".
            val size = jsonObject.optInt("size", 10)
            val offset = jsonObject.optInt("offset", 0)
            val lastDocid = jsonObject.optString("last_docid", "")
            return VideoManagementMoreToken(size, offset, lastDocid)
        }
    }
}

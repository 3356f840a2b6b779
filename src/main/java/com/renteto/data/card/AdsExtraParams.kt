/*
 * Builds an AdsExtraParams from an ad's JSON by reading a brand name, a click-through URL and two
 * arrays of third-party tracking URLs. Absent keys yield empty values instead of errors.
 */
package com.renteto.data.card

import org.json.JSONArray
import org.json.JSONObject

/**
 * Brand name, click-through URL and third-party tracking URLs of an ad.
 */
data class AdsExtraParams(
    val brandName: String,
    val clickThroughUrl: String,
    val impressionTrackingUrls: List<String>,
    val clickTrackingUrls: List<String>,
) {
    companion object {
        /**
         * optString gives "" for a missing key, and a missing tracking array becomes an empty
         * list.
         */
        fun fromJson(jsonObject: JSONObject): AdsExtraParams = AdsExtraParams(
            brandName = jsonObject.optString("ads_brand_name"),
            clickThroughUrl = jsonObject.optString("ads_provider_url"),
            impressionTrackingUrls = parseStringArray(
                jsonObject.optJSONArray("thirdPartyImpressionTrackingUrls"),
            ),
            clickTrackingUrls = parseStringArray(
                jsonObject.optJSONArray("thirdPartyClickTrackingUrls"),
            ),
        )

        /**
         * A null array yields an empty list. Entries are read with optString in order, so
         * non-string values become their string form and JSON null becomes "".
         */
        private fun parseStringArray(jsonArray: JSONArray?): List<String> {
            val result = mutableListOf<String>()
            jsonArray?.let {
                for (position in 0 until it.length()) {
                    result.add(it.optString(position))
                }
            }
            return result
        }
    }
}

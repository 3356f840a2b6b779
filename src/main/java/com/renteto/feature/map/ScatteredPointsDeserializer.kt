/*
 * Turns a JSON object holding a "markers" array into a ScatteredPointsList, with one
 * ScatteredPoint per object entry, in array order. Gson hands over its parsed tree, and the code
 * re-reads it with org.json so that missing fields fall back to opt* defaults instead of throwing.
 * For each marker the code first builds an optional SexOffenderPoint, then merges the emoji counts
 * with the "up" vote count, and then builds the point from both results.
 */
package com.renteto.feature.map

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.renteto.feature.comment.emoji.bean.EmojiBean
import com.renteto.feature.comment.emoji.item.NBEmoji
import org.json.JSONObject
import java.lang.reflect.Type
import kotlin.math.max

class ScatteredPointsDeserializer : JsonDeserializer<ScatteredPointsList> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): ScatteredPointsList {
        val list = ScatteredPointsList()
        val buildMsg = json.toString()
        // Converting to a string lets the org.json opt* getters be used. Missing strings become
        // empty, missing numbers become 0 or the given default, and a missing lat or lon becomes
        // NaN through optDouble.
        val root = JSONObject(buildMsg)
        val markers = root.optJSONArray("markers")
        // Without a markers array the result is an empty list, not an error.
        if (markers != null) {
            for (i in 0 until markers.length()) {
                // Entries that are not JSON objects are skipped.
                val marker = markers.optJSONObject(i) ?: continue
                // Only markers whose type is exactly sex_offender carry offender details; every
                // other marker gets null here.
                val sexOffender =
                    if ("sex_offender" == marker.optString("type")) {
                        val sexOffender2 = SexOffenderPoint(
                            marker.optString("name"),
                            marker.optString("image"),
                            marker.optString("age"),
                            marker.optString("sex"),
                            marker.optString("race"),
                            marker.optString("weight"),
                            marker.optString("height"),
                            marker.optString("eye"),
                            marker.optString("hair"),
                            marker.optString("city_pid"),
                            marker.optString("city"),
                            marker.optString("state"),
                            marker.optString("offender_type")
                        )

                        // The four string arrays below are copied element by element into the
                        // point's lists; an absent array leaves its list empty.
                        marker.optJSONArray("frequent_addresses")?.let { freqAddresses ->
                            for (i in 0 until freqAddresses.length()) {
                                freqAddresses.optString(i)?.let {
                                    sexOffender2.frequentAddress.add(it)
                                }
                            }
                        }

                        marker.optJSONArray("aliases")?.let { aliases ->
                            for (i in 0 until aliases.length()) {
                                aliases.optString(i)?.let {
                                    sexOffender2.aliases.add(it)
                                }
                            }
                        }

                        marker.optJSONArray("convictions")?.let { convictions ->
                            for (i in 0 until convictions.length()) {
                                convictions.optString(i)?.let {
                                    sexOffender2.convictions.add(it)
                                }
                            }
                        }

                        marker.optJSONArray("markings")?.let { markings ->
                            for (i in 0 until markings.length()) {
                                markings.optString(i)?.let {
                                    sexOffender2.markings.add(it)
                                }
                            }
                        }
                        sexOffender2
                    } else {
                        null
                    }

                // Emoji counts are kept only for ids that NBEmoji.get recognizes, and
                // totalEmojiCount sums the kept counts.
                val emojiBeans = arrayListOf<EmojiBean>()
                var totalEmojiCount = 0
                var hasThumb = false
                val upV = marker.optInt("up", 0)
                val emojiCountArray = marker.optJSONArray("emoji_count")
                if (emojiCountArray != null) {
                    for (j in 0 until emojiCountArray.length()) {
                        val emoji = emojiCountArray.optJSONObject(j)
                        if (emoji != null) {
                            val bean = EmojiBean(
                                emoji.optString("emoji_id", ""),
                                emoji.optInt("count", 0)
                            )
                            val nbEmoji = NBEmoji.get(bean.id)
                            if (nbEmoji != null) {
                                if (nbEmoji == NBEmoji.THUMB_UP) {
                                    hasThumb = true
                                    // The thumb-up count is raised to at least the up vote count.
                                    // For example, count 3 with up 5 becomes 5, and 5 is added to
                                    // the total.
                                    bean.count = max(bean.count, upV)
                                }
                                totalEmojiCount += bean.count
                                emojiBeans.add(bean)
                            }
                        }
                    }
                }
                // Count the "up" votes as a thumb-up emoji when none was listed
                if (!hasThumb && upV > 0) {
                    // For example, up 4 with no thumb entry adds a thumb bean of 4 and raises the
                    // total by 4; up 0 adds nothing.
                    emojiBeans.add(EmojiBean(NBEmoji.THUMB_UP.id, upV))
                    totalEmojiCount += upV
                }

                // risk_level is shifted to zero-based, so 3 becomes 2 and a missing value becomes
                // 0. The trailing null and false are the same for every parsed point.
                val item = ScatteredPoint(
                    marker.optString("id"),
                    marker.optDouble("lat"),
                    marker.optDouble("lon"),
                    marker.optString("type"),
                    marker.optString("category"),
                    marker.optInt("risk_level", 1) - 1,
                    marker.optString("marker_icon"),
                    marker.optString("date"),
                    marker.optString("address"),
                    marker.optString("case_number"),
                    marker.optString("agency"),
                    marker.optString("description"),
                    marker.optString("audio"),
                    marker.optString("transcript"),
                    marker.optBoolean("show_radio_icon"),
                    marker.optInt("correct_count", 0),
                    marker.optInt("incorrect_count", 0),
                    marker.optString("audio_source"),
                    marker.optString("image"),
                    marker.optString("link"),
                    marker.optString("state"),
                    marker.optString("docid"),
                    upV,
                    marker.optInt("comment_count", 0),
                    marker.optInt("share_count", 0),
                    totalEmojiCount,
                    emojiBeans,
                    null,
                    false,
                    sexOffender
                )

                list.list.add(item)
            }
        }
        // Only list is filled; riskLevel, zoom, bounds and the other fields keep their defaults.
        return list
    }
}

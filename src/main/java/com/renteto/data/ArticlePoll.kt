/*
 * Models an article's poll with its options and vote counts, and tells from the endsIn text
 * whether voting has closed; Serializable so it can travel in Intent extras and Bundles.
 */
package com.renteto.data

import androidx.annotation.Keep
import java.io.Serializable
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

@Keep
data class ArticlePoll(
    val pollId: String,
    val title: String?,
    val endsIn: String?,
    val desc: String?,
    val question: String?,
    val totalVotes: Int,
    val comments: Int,
    val isPollSubmitted: Boolean,
    val options: List<PollOption>?
) : Serializable {
    /*
 * Expect DateTime format equals: yyyy-MM-dd HH:mm:ss
 *
 * */
    fun isExpired(): Boolean {
        if (endsIn.isNullOrEmpty())
            return false

        val dateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")

        return try {
            LocalDateTime.parse(endsIn, dateTimeFormatter).isBefore(LocalDateTime.now())
        } catch (e: RuntimeException) {
            // Text not matching the pattern counts as still open, the same as a missing end time;
            // a parsed time is compared with the device's local clock.
            false
        }
    }
}

/*
 * Keeps a per-reason count of pushes for the current day in Room and checks that count against
 * per-type limits. addFreqWithReason records a push, restarting the count when the previous push
 * fell on an earlier calendar day. isUnderFreqLimit reads the limits from the "push_types"
 * preference JSON and returns true, after logging, when the reason's count has reached its limit
 * today. Null or empty reasons all share the EMPTY_REASON row.
 */
package com.renteto.feature.push.frequency

import com.renteto.ParticleApplication
import com.renteto.common.db.DalnelinDatabase
import com.renteto.data.PushData
import com.renteto.feature.push.trackevent.PushTrackHelper
import app.util.PreferenceStore
import org.json.JSONArray
import java.util.Calendar
import java.util.Date

object NotificationFrequencyManager {
    /**
     * Used when a type entry has no frequency field, or when the reason matches no configured
     * type.
     */
    private const val DEFAULT_LIMIT_COUNT = 50
    private const val EMPTY_REASON = "empty_reason"

    /**
     * Add the push frequency of a reason of this type.
     */
    @JvmStatic
    fun addFreqWithReason(reason: String?) {
        val finalReason = if (reason.isNullOrEmpty()) { EMPTY_REASON } else reason
        var frequency = getDao().getFrequency(finalReason)
        if (frequency == null) {
            frequency = NotificationFrequency(finalReason, 1, System.currentTimeMillis())
        } else {
            // If total is 4 and the last push was yesterday, total becomes 1; if it was earlier
            // today, total becomes 5.
            val isSameDay = isLastPushSameDay(frequency.lastTime)
            if (isSameDay) {
                frequency.total += 1
                frequency.lastTime = System.currentTimeMillis()
            } else {
                frequency.total = 1
                frequency.lastTime = System.currentTimeMillis()
            }
        }
        // REPLACE on the reason key lets this single call serve as both insert and update.
        getDao().saveFrequency(frequency)
    }

    private fun getDao(): NotificationFrequencyDao {
        return DalnelinDatabase.getInstance(ParticleApplication.instance).getNotificationFrequencyDao()
    }

    /**
     * Compares year and day-of-year in the device's default time zone, so the day boundary falls
     * at local midnight.
     */
    private fun isLastPushSameDay(lastTime: Long): Boolean {
        val now = Calendar.getInstance()
        now.time = Date()

        val last = Calendar.getInstance()
        last.timeInMillis = lastTime

        return now[Calendar.YEAR] == last[Calendar.YEAR] &&
            now[Calendar.DAY_OF_YEAR] == last[Calendar.DAY_OF_YEAR]
    }

    /**
     * Check whether user have arrived the limit of this type.
     */
    @JvmStatic
    fun isUnderFreqLimit(data: PushData?, reason: String?): Boolean {
        val finalReason = if (reason.isNullOrEmpty()) { EMPTY_REASON } else reason

        // When the preference is absent, a built-in JSON list applies, and each of its entries
        // sets a frequency of 25.
        val config =
            PreferenceStore.getString(
                "push_types",
                null
            )
                ?: ("[{\"description\":\"Stay informed of local alerts, weather updates, news stories easily\",\"enable\":1,\"group\":\"news\",\"title\":\"Local News\",\"type\":\"local\",\"frequency\":25},{\"description\":\"Get notified when a major story breaks out\",\"enable\":1,\"group\":\"news\",\"title\":\"Breaking News\",\"type\":\"breaking\",\"frequency\":25},{\"description\":\"Get notified when someone replied to comments you left\",\"enable\":1,\"group\":\"message\",\"title\":\"Comment Replies\",\"type\":\"interact\",\"frequency\":25},{\"description\":\"Stories based on your interests and topics you follow\",\"enable\":1,\"group\":\"news\",\"title\":\"For You\",\"type\":\"recommend\",\"frequency\":25},{\"description\":\"Product improvement and news about us\",\"enable\":1,\"group\":\"news\",\"title\":\"Updates from Acme\",\"type\":\"annoucement\",\"frequency\":25}]\n")
        val freqMap: HashMap<String, Int> = HashMap()
        // Malformed JSON stops parsing at the first bad element, so entries read before it are
        // kept and later ones fall back to the default.
        try {
            val arr = JSONArray(config)
            for (i in 0 until arr.length()) {
                val item = arr.getJSONObject(i)
                if (item != null) {
                    val type = item.optString("type")
                    // Entries without a type are skipped; optInt returns DEFAULT_LIMIT_COUNT when
                    // frequency is missing.
                    if (type.isNullOrEmpty()) {
                        continue
                    }
                    val f = item.optInt("frequency", DEFAULT_LIMIT_COUNT)
                    freqMap[type] = f
                }
            }
        } catch (e: Exception) {
            //do nothing
        }

        // A missing row or a database error yields a zero count, so the limit check below cannot
        // trigger.
        val freq: NotificationFrequency = try {
            getDao().getFrequency(finalReason)
                ?: NotificationFrequency(finalReason, 0, System.currentTimeMillis())
        } catch (e: Exception) {
            e.printStackTrace()
            NotificationFrequency(finalReason, 0, System.currentTimeMillis())
        }

        // The reason is looked up against the configured type names, and any unmatched reason gets
        // a limit of 50.
        val limitCount = freqMap[finalReason] ?: DEFAULT_LIMIT_COUNT
        freq.total
        isLastPushSameDay(freq.lastTime)
        // With a limit of 25 and 25 pushes today, this logs and returns true; 25 pushes with the
        // last one yesterday returns false.
        if (freq.total >= limitCount && isLastPushSameDay(freq.lastTime)) {
            // failure
            PushTrackHelper.logNotificationShowingFailedByFrequency(data, limitCount, freq.total)
            return true
        }
        // success
        return false
    }
}

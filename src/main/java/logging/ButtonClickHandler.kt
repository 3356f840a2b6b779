package logging

import app.analytics3.TrackingEvent2
import app.logging.TaskScheduler
import com.google.gson.JsonObject
import com.renteto.data.NewsPreferenceCard

/**
 * Logs the answer picked on a feed preference prompt (content_prf_submit): the item's doc id, the
 * question of the card and the value of the one option the answered card carries.
 */
object ButtonClickHandler {
    @JvmStatic
    fun recordPreference(docId: String?, preferenceCard: NewsPreferenceCard) {
        val params = JsonObject()
        params.addProperty("docid", docId)
        params.addProperty("question_name", preferenceCard.name.toString())
        params.addProperty("question_type", preferenceCard.type)
        params.addProperty("question_display_name", preferenceCard.display_name)
        params.addProperty("answer", preferenceCard.options?.firstOrNull()?.value)
        TaskScheduler.scheduleEvent(TrackingEvent2.CONTENT_PREF_SUBMIT, params)
    }
}

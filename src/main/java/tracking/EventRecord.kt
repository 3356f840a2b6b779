package tracking

import android.content.ContentValues

/**
 * The values collected about one network call (timings, host, result) for its report.
 */
class EventRecord {
    val values = ContentValues()

    /** The server answered with an error status of its own (X-Status-Code), not a network failure. */
    fun isApiError(): Boolean {
        val code = values.getAsString("error_code")
        return code != null && code != "0"
    }
}

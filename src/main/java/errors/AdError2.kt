package errors

/**
 * An ad load or render failure: its kind ("Server error", "SDK internal error", ...) and a detail.
 */
class AdError2(val type: String, detail: String?) : Exception("$type: $detail")

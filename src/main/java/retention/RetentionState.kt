package retention

/**
 * In-memory copy of the retention facts: whether the day-1 retention event was sent, and the
 * install time it is measured from (0 until read).
 */
object RetentionState {
    @JvmField
    var d1Sent = false

    @JvmField
    var installTime = 0L
}

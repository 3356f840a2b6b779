/*
 * Holds one instant broken into GMT calendar fields, as GmtDateFactory fills them.
 */
package app.gmtdate

data class GmtDate(
    val seconds: Int,
    val minutes: Int,
    val hours: Int,
    val dayOfWeek: WeekDay,
    val dayOfMonth: Int,
    val dayOfYear: Int,
    val month: Month,
    val year: Int,

    val timestamp: Long,
) : Comparable<GmtDate> {

    companion object {
        // Creates the epoch date when the class is loaded
        init {
            GmtDateFactory.create(0L)
        }
    }

    /**
     * Compares the timestamp only, so compareTo can return 0 where the data-class equals, which
     * checks every field, returns false.
     */
    override fun compareTo(other: GmtDate): Int {
        return timestamp.compareTo(other.timestamp)
    }

    override fun toString(): String =
        "GMTDate(seconds=$seconds, minutes=$minutes, hours=$hours, dayOfWeek=$dayOfWeek, dayOfMonth=$dayOfMonth, " +
            "dayOfYear=$dayOfYear, month=$month, year=$year, timestamp=$timestamp)"
}

package app.gmtdate

/**
 * The day of the week of a [GmtDate], Monday first (GmtDateFactory maps Calendar's days onto this
 * order).
 */
enum class WeekDay {
    MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY, SUNDAY
}

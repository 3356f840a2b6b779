package app.gmtdate

/**
 * The month of a [GmtDate], in Calendar's order (January = Calendar.JANUARY = 0).
 */
enum class Month {
    JANUARY, FEBRUARY, MARCH, APRIL, MAY, JUNE, JULY, AUGUST, SEPTEMBER, OCTOBER, NOVEMBER, DECEMBER
}

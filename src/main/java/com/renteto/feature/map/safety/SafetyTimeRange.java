package com.renteto.feature.map.safety;

/**
 * The periods the safety map can show incidents for, each with its number of days and the text of
 * its row in the time-range popup.
 */
public enum SafetyTimeRange {
    TWO_DAYS(2, "Past 48 hours"),
    ONE_WEEK(7, "Past week"),
    ONE_MONTH(30, "Past month");

    public final int dayCount;
    public final String desc;

    SafetyTimeRange(int dayCount, String desc) {
        this.dayCount = dayCount;
        this.desc = desc;
    }

    /** The range of that many days; TWO_DAYS for any other count. */
    public static SafetyTimeRange getTimeRangeByDayCount(int dayCount) {
        for (SafetyTimeRange range : values()) {
            if (range.dayCount == dayCount) {
                return range;
            }
        }
        return TWO_DAYS;
    }
}

/*
 * Holds one detected rating dialog's end time and durations, in microseconds.
 */
package com.instabug.library.sessionV3.ratingDialogDetection

internal data class RatingDialogData(
    val endTimeStampMicros: Long,
    val dialogDurationMicros: Long,
    val keyboardDurationMicros: Long?
)

package app.ads

/**
 * Why the user hid an ad from the feedback dialog. The name is what the hide and report events
 * carry.
 */
enum class AdsHiddenReason {
    SCAM,
    IRRELEVANT,
    REPETITIVE,
    INAPPROPRIATE,
    OTHER_FEEDBACK,
    REPORT_AD
}

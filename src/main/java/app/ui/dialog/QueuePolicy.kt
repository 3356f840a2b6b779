package app.ui.dialog

/** What QueuedTipPopup does with a tip that can't show now: DISCARD keeps it queued for later. */
enum class QueuePolicy {
    DISCARD,
}

package growth

/**
 * The tablet font experiment's state in this process: -1 until it is read from the "growth-exp"
 * store ("font-tablet"), 1 once onboarding has set the larger font level on a tablet.
 */
object TabletFontExperiment {
    @JvmField
    var sIsSetTabletFont = -1
}

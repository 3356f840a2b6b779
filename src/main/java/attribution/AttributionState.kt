package attribution

/**
 * What the install's attribution said: set by the AppsFlyer conversion listener on each callback.
 */
object AttributionState {

    /** The install came from a safety map campaign ("safety map" or "safety_map" in its name). */
    @JvmField
    var isSafetyMapCampaign = false
}

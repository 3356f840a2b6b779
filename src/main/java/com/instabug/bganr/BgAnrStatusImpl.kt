package com.instabug.bganr

import com.instabug.anr.configuration.AnrConfigurationsProvider
import com.instabug.commons.preferences.createPreference
import com.instabug.crash.configurations.CrashesConfigurationsProvider
import com.instabug.library.Instabug

/**
 * Implementation of [BgAnrStatus] providing the contextual eligibility to capture and report BG ANRs per app.
 */
internal class BgAnrStatusImpl(
    private val crashesConfigurationsProvider: CrashesConfigurationsProvider,
    private val anrConfigurationsProvider: AnrConfigurationsProvider,
) : BgAnrStatus {

    /**
     * Backed by a preference, so the value written from features parsing survives process
     * restarts.
     */
    override var isAvailable by BgAnrPreferences.getAvailabilitySpec().createPreference()
    override val isAnrEnabled: Boolean
        get() = anrConfigurationsProvider.isEnabled

    /**
     * All four conditions must hold; isAnrEnabled is not part of this check, so BG ANR can be
     * enabled while it is false.
     */
    override val isEnabled: Boolean
        get() = Instabug.isEnabled() &&
            crashesConfigurationsProvider.isEnabled &&
            anrConfigurationsProvider.isBackgroundAnrEnabled &&
            isAvailable
}

/*
 * Decides whether background ANRs may be captured and reported by combining a stored backend flag
 * with the crashes and ANR configuration checks.
 */
package com.instabug.bganr

import com.instabug.anr.configuration.b as AnrConfigurationsProvider
import com.instabug.bganr.c as BgAnrPreferences
import com.instabug.bganr.i as BgAnrStatus
import com.instabug.commons.preferences.createPreference
import com.instabug.crash.configurations.b as CrashesConfigurationsProvider
import com.instabug.library.Instabug

/**
 * Implementation of [BgAnrStatus] providing the contextual eligibility to capture and report BG ANRs per app.
 */
internal class BgAnrStatusImpl(
    private val crashesConfigurationsProvider: CrashesConfigurationsProvider,
    private val anrConfigurationsProvider: AnrConfigurationsProvider,
) : BgAnrStatus {

    /**
     * Reads and writes go through a preference built from the pair that BgAnrPreferences.a()
     * returns.
     */
    var isAvailable by createPreference(BgAnrPreferences.a() as Pair<String, Boolean>)
    /**
     * A null preference value counts as unavailable.
     */
    override fun b(): Boolean = isAvailable == true
    override fun a(available: Boolean) {
        isAvailable = available
    }
    override fun a(): Boolean = anrConfigurationsProvider.a()

    /**
     * Evaluated left to right, stopping at the first false check.
     */
    override fun isEnabled(): Boolean =
        Instabug.isEnabled() &&
            crashesConfigurationsProvider.c() &&
            anrConfigurationsProvider.e() &&
            b()
}

/*
 * Holds proactive reporting settings in two tiers: values kept only in memory for the process, and
 * values persisted through preference-entry delegates. The gap getters prefer a nonzero in-memory
 * value and otherwise fall back to the persisted one. Enablement needs both the persisted
 * availability and the in-memory flag, so it reads false after each process start until the
 * in-memory flag is set again.
 */
package com.instabug.bug.proactivereporting.configs

import com.instabug.bug.preferences.PreferencesKeys
import com.instabug.bug.preferences.toPreferenceEntry

object ProactiveReportingConfigStore : ProactiveReportingConfigProvider {

    private var cachedProactiveReportingBEAvailable = false
    override fun setCachedProactiveReportingBEAvailable(availability: Boolean) {
        cachedProactiveReportingBEAvailable = availability
    }

    private var cachedDetectionGap = 0L
    override fun setCachedDetectionGap(gap: Long) {
        cachedDetectionGap = gap
    }
    fun getCachedDetectionGap(): Long = cachedDetectionGap
    /**
     * Zero means unset: cached 0 with persisted 10 gives 10, and cached 3 gives 3, so a cached
     * zero can never override the persisted value.
     */
    override fun getDetectionGap(): Long {
        return if (getCachedDetectionGap() != 0L) {
            getCachedDetectionGap()
        } else {
            getDetectionGapBEValue2()
        }
    }

    /**
     * Persisted in preferences under the key and default that PreferencesKeys supplies.
     */
    private var proactiveReportingBEAvailability by toPreferenceEntry(PreferencesKeys.getProactiveReportingAvailability())
    override fun isProactiveReportingBEAvailable(): Boolean = proactiveReportingBEAvailability
    override fun setProactiveReportingBEAvailability(availability: Boolean) {
        proactiveReportingBEAvailability = availability
    }

    private var shouldDropLogs by toPreferenceEntry(PreferencesKeys.getShouldDropLogs())
    override fun getShouldDropLogs2(): Boolean = shouldDropLogs
    override fun setShouldDropLogs(shouldDrop: Boolean) {
        shouldDropLogs = shouldDrop
    }

    private var cachedModalsGap = 0L
    override fun setCachedModalsGap(gap: Long) {
        cachedModalsGap = gap
    }
    fun getCachedModalsGap(): Long = cachedModalsGap

    override fun isEnabled(): Boolean {
        return isProactiveReportingBEAvailable() && isCachedProactiveReportingEnabled()
    }

    fun isCachedProactiveReportingEnabled(): Boolean = cachedProactiveReportingBEAvailable


    private var modalsGapBEValue by toPreferenceEntry(PreferencesKeys.getModalsGap())
    fun getModalsGapBEValue2(): Long = modalsGapBEValue
    override fun setModalsGap(gap: Long) {
        modalsGapBEValue = gap
    }
    override fun getModalsGap(): Long {
        return if (getCachedModalsGap() != 0L) {
            getCachedModalsGap()
        } else {
            getModalsGapBEValue2()
        }
    }

    private var detectionGapBEValue by toPreferenceEntry(PreferencesKeys.getDetectionGap())
    fun getDetectionGapBEValue2(): Long = detectionGapBEValue
    override fun setDetectionGap(gap: Long) {
        detectionGapBEValue = gap
    }

    /**
     * Read by the event handler when it checks whether the modal gap has passed.
     */
    private var lastModalTime by toPreferenceEntry(PreferencesKeys.getLastModalTime())
    override fun getLastModalTime2() = lastModalTime
    override fun setLastModalTime(time: Long) {
        lastModalTime = time
    }

    /**
     * These values are copied once when the object is initialized, so later setters leave them
     * unchanged.
     */
    private var initialDetectionGap = getDetectionGapBEValue2()
    private var initialModalsGap = getModalsGapBEValue2()

}

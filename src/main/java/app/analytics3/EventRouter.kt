/*
 * Routes a tracking event to several sinks chosen by bits of its priority: bit 4 sends it to
 * AnalyticsManager, bit 8 to AppsFlyer, and bit 1 or 2 to TaskScheduler.
 */
package app.analytics3

import analytics.AnalyticsManager
import conditions.ConditionChecker
import attribution.AppsFlyerTracker
import app.logging.TaskScheduler
import com.google.gson.JsonObject

object EventRouter {

    @JvmStatic
    fun logEvent(eventEnum: TrackingEvent2, attrs: JsonObject?) {
        logEventInternal(eventEnum, attrs)
    }

    /**
     * logEventInternal with its trailing arguments left to their defaults. defaultsMask is the mask
     * of defaulted arguments that a compiled default-argument call passes (4: skipCallbacks), so
     * skipCallbacks is always false here.
     */
    @JvmStatic
    fun logEventWithDefaults(eventEnum: TrackingEvent2, attrs: JsonObject? = null, defaultsMask: Int = 4) {
        logEventInternal(eventEnum, attrs)
    }

    @JvmStatic
    fun logEventInternal(
        eventEnum: TrackingEvent2,
        attrs: JsonObject? = null,
        skipCallbacks: Boolean = false
    ) {
        val priority = eventEnum.priority
        val enablePP = (priority and 4) != 0
        val eventName = eventEnum.eventName
        val immediate = eventEnum.reportImmediately

        if (enablePP) {
            // An immediate event is withheld from AnalyticsManager when ConditionChecker.check()
            // passes, while non-immediate events always go through.
            if (!immediate || !ConditionChecker.check()) {
                AnalyticsManager.logEvent(attrs, eventName, skipCallbacks)
            }
        }

        if ((priority and 8) != 0) {
            AppsFlyerTracker.logEvent(eventName, attrs)
        }

        // Bit 1 wins over bit 2: priority 13 (1+4+8) reaches all three sinks and schedules with
        // true, while priority 6 (2+4) schedules with false.
        if ((priority and 1) != 0) {
            TaskScheduler.scheduleTask(attrs, eventName, true)
        } else if ((priority and 2) != 0) {
            TaskScheduler.scheduleTask(attrs, eventName, false)
        }
    }
}

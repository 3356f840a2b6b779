/*
 * A front for analytics calls. Bundle events and user properties are wrapped as tasks and handed
 * to DeferredRunner, which runs them now if ready or holds them until later. JSON events go
 * straight to EventLogger.trackEvent, and the JSON logEvent overload only forwards to trackEvent.
 * getInstance resolves through lazyInstance, which DefaultInstanceFactory builds on first use.
 */
package app.telemetry

import kotlin.Lazy
import android.os.Bundle
import app.properties.SetPropertyTask
import app.events.LogEventTask
import events.EventLogger
import org.json.JSONObject

object AnalyticsTracker {

	@JvmStatic
	fun logEvent(eventName: String, params: Bundle?) {
		DeferredRunner.runWhenReady(LogEventTask(eventName, params))
	}

	@JvmStatic
	fun setUserProperty(key: String, value: String) {
		DeferredRunner.runWhenReady(SetPropertyTask(key, value))
	}

	/**
	 * JSON events go to the app's own event log rather than to the Bundle-based analytics.
	 */
	@JvmStatic
	fun trackEvent(eventName: String, eventData: JSONObject?, noFilter: Boolean, skipIfInitReady: Boolean) {
		EventLogger.trackEvent(eventName, eventData, noFilter, skipIfInitReady)
	}

	@JvmStatic
	fun logEvent(eventName: String, eventData: JSONObject?, noFilter: Boolean, skipIfInitReady: Boolean) {
		trackEvent(eventName, eventData, noFilter, skipIfInitReady)
	}

	@JvmStatic
	fun getInstance(): AnalyticsTracker = InstanceHolder.getInstance()

	object InstanceHolder {
		// Kotlin's default lazy is synchronized, so the factory runs at most once even across
		// threads.
		fun getInstance(): AnalyticsTracker = lazyInstance.value
	}

	@JvmField
	val lazyInstance: Lazy<AnalyticsTracker> = lazy(DefaultInstanceFactory())
}

package app.telemetry

import app.lazyinit.LazyValue
import android.os.Bundle
import app.properties.SetPropertyTask
import app.events.LogEventTask

object AnalyticsTracker {

	fun logEvent(eventName: String, params: Bundle?) {
		// Events are deferred through DeferredRunner, so they are not sent until it is ready.
		DeferredRunner.runWhenReady(LogEventTask(1, eventName, params))
	}

	fun setUserProperty(key: String, value: String) {
		DeferredRunner.runWhenReady(SetPropertyTask(3, key, value))
	}

	object InstanceHolder {
		/**
		 * The instance is created lazily on first access.
		 */
		fun getInstance(): AnalyticsTracker = instance.value
	}

	val instance: LazyValue<AnalyticsTracker> = lazy(DefaultInstanceFactory())
}

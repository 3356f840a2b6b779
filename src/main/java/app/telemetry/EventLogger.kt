/*
 * Routes errors, custom attributes and log messages to Crashlytics, through CrashReporter or
 * DeferredRunner.
 */
package app.telemetry

import com.google.firebase.crashlytics.FirebaseCrashlytics

object EventLogger {

	fun reportError(throwable: Throwable) {
		CrashReporter.InstanceHolder.getInstance().recordException(throwable)
	}

	fun setAttribute(key: String, value: String?) {
		// A null value is stored as an empty string.
		CrashReporter.InstanceHolder.getInstance().setCustomKey(key, value ?: "")
	}

	fun logMessage(message: String) {
		CrashReporter.InstanceHolder.getInstance()
		DeferredRunner.runWhenReady { FirebaseCrashlytics.getInstance().log(message) }
	}
}

/*
 * Wraps Crashlytics exception and custom-key calls in DeferredRunner, so calls made before
 * readiness are held, not run. The lazy instance just returns the object itself.
 */
package app.telemetry

import kotlin.Lazy
import com.google.firebase.crashlytics.FirebaseCrashlytics

object CrashReporter {

	fun recordException(throwable: Throwable) {
		DeferredRunner.runWhenReady { FirebaseCrashlytics.getInstance().recordException(throwable) }
	}

	fun setCustomKey(key: String, value: String) {
		DeferredRunner.runWhenReady { FirebaseCrashlytics.getInstance().setCustomKey(key, value) }
	}

	@JvmStatic
	fun getInstance(): CrashReporter = InstanceHolder.getInstance()

	object InstanceHolder {
		fun getInstance(): CrashReporter = instance.value
	}

	@JvmField
	val instance: Lazy<CrashReporter> = lazy { CrashReporter }
}

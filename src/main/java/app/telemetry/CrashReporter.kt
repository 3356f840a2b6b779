package app.telemetry

import kotlin.Lazy

object CrashReporter {

	fun recordException(throwable: Throwable) {
		// Exceptions go through DeferredRunner, so they may be recorded later, not at once.
		DeferredRunner.runWhenReady(LifecycleCallbackTask(throwable, 0))
	}

	fun setCustomKey(key: String, value: String) {
		// Keys are set in call order once DeferredRunner is ready.
		DeferredRunner.runWhenReady(ArgBoundTask(0, key, value))
	}

	object InstanceHolder {
		fun getInstance(): CrashReporter = instance.value
	}

	val instance: Lazy<CrashReporter> = lazy(ProviderFactory(0))
}

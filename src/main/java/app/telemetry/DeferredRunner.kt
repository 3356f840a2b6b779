package app.telemetry

import app.work3.MainThreadHandler
import java.util.concurrent.atomic.AtomicBoolean

object DeferredRunner {

	/**
	 * While this is false, tasks are held instead of run.
	 */
	val ready = AtomicBoolean(false)
	/**
	 * Only touched on the main thread; off-main callers hand tasks over instead of adding here.
	 */
	val pending = ArrayList<() -> Unit>()

	// Runs the task at once when ready; otherwise keeps it pending on the main thread or hands it over there.
	fun runWhenReady(task: () -> Unit) {
		if (ready.get()) {
			task()
		} else if (MainThreadHandler.isMainThread()) {
			pending.add(task)
		} else {
			MainThreadHandler.runOnMainThread(TaskEnqueuer(0, task))
		}
	}
}

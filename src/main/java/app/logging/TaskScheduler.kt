/*
 * Sends runnables either to the main-thread handler, directly or after a delay, or to the IO
 * dispatcher. The wrapper methods all end in one of these two paths. Log events are wrapped in
 * tasks and posted to the main thread.
 */
package app.logging

import app.analytics3.TrackingEvent2
import app.work3.MainThreadHandler
import android.os.Looper
import com.google.gson.JsonObject
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asExecutor

object TaskScheduler {
 /**
  * Read once when the object first initializes; later changes to the default zone are not seen.
  */
 val defaultZone: TimeZone = TimeZone.getDefault()

 @JvmStatic
 fun scheduleTask(step: JsonObject?, eventName: String, isReversible: Boolean) {
 val task = LogEventTask(step, eventName, isReversible)
 postToMainThread(task)
 }

 @JvmStatic
 fun scheduleEvent(event: TrackingEvent2, step: JsonObject?) {
 // Bit 0 of the priority sets the flag, so a priority of 3 gives true and 2 gives false.
 val isReversible = (event.priority and 1) != 0
 scheduleTask(step, event.eventName, isReversible)
 }

 @JvmStatic
 fun postToMainThread(runnable: Runnable) {
 // A zero delay still queues the runnable, so it runs after the current message even when called
 // from the main thread.
 MainThreadHandler.handler.postDelayed(runnable, 0L)
 }
 @JvmStatic
 fun postDelayed(delayMillis: Long, runnable: Runnable) {
 MainThreadHandler.handler.postDelayed(runnable, delayMillis)
 }

 @JvmStatic
 fun runDelayed(delayMillis: Long, runnable: Runnable) {
 postDelayed(delayMillis, runnable)
 }
 @JvmStatic
 fun post(runnable: Runnable) {
 postToMainThread(runnable)
 }

 // Runs at once when already on the main thread, otherwise posts it there.
 @JvmStatic
 fun runOnMain(runnable: Runnable) {
 // Comparing loopers tells whether the caller is on the main thread. A thread with no looper gets
 // null and takes the posting branch.
 if (Looper.myLooper() == Looper.getMainLooper()) {
 runnable.run()
 } else {
 postToMainThread(runnable)
 }
 }

 @JvmStatic
 fun runOnWorker(runnable: Runnable) {
 // Each call hands the runnable to the IO dispatcher's executor and returns without waiting.
 Dispatchers.IO.asExecutor().execute(runnable)
 }

 @JvmStatic
 fun runInBackground(runnable: Runnable) {
 runOnWorker(runnable)
 }
}

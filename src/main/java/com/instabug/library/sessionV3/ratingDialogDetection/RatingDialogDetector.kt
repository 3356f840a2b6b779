/*
 * Detects when the rating dialog activity is shown and dismissed, measures how long it stayed up
 * and how long the keyboard was visible, and emits a RatingDialogDetected session event. Lifecycle
 * callbacks capture timestamps on the calling thread, then pass through the ordered
 * RATING_DIALOG_EXECUTOR queue, which drops work when detection is disabled. They finally run on
 * sessionExecutor, where the three timestamp fields are written. A resume sets the start, and a
 * destroy sets the end, sends, then clears all fields; creation starts keyboard tracking on the
 * main thread on API 30 and above.
 */
package com.instabug.library.sessionV3.ratingDialogDetection

import android.app.Activity
import android.os.Build
import com.instabug.library.model.v3Session.SessionEvent
import com.instabug.library.sessionV3.manager.SessionManager
import com.instabug.library.sessionV3.providers.SessionDataProvider
import com.instabug.library.util.DeviceStateProvider
import com.instabug.library.util.InstabugSDKLogger
import com.instabug.library.util.extenstions.logW
import com.instabug.library.util.threading.PoolProvider
import java.util.concurrent.Executor

internal class RatingDialogDetector(
    private val sessionExecutor: Executor,
    private val sessionDataProvider: SessionDataProvider,
    private val keyboardDurationDetector: PlaybackToggleButton,
    private val ratingDialogDetectionConfigs: com.instabug.library.sessionV3.configurations.RatingDialogDetectionConfigurations,
    private val sessionConfigurations: com.instabug.library.sessionV3.configurations.SessionConfigurations
) : CrimeRadioClickListener {

    /**
     * Null until set; all three are cleared after each send attempt that does not throw.
     */
    private var startTimestamp: Long? = null
    private var endTimestamp: Long? = null
    private var keyboardStartTimestamp: Long? = null

    override fun onActivityDestroyed(activityName: String?) {
        // Both values are taken before the name check: timestamp comes from the monotonic clock in
        // microseconds, while keyboardStartTimestamp is wall-clock milliseconds scaled to
        // microseconds.
        val timestamp = currentTimeMicros()
        val keyboardStartTimestamp = System.currentTimeMillis() * 1000
        if (activityName.isRatingDialogActivity().not()) return

        postTask {
            sessionExecutor.execute {
                runCatching {
                    setEndTimestamp(timestamp)
                    setKeyboardStartTimestamp(keyboardStartTimestamp)

                    // If sending throws, resetTimestamps is skipped and the old values stay until
                    // the next resume and destroy overwrite them.
                    sendRatingDialogData()
                    resetTimestamps()
                }.onFailure {
                    "Error while ending RatingDialogDetection ".logW(it)
                }
            }
        }
    }

    override fun onActivityResumed(activityName: String?) {
        val timestamp = currentTimeMicros()

        if (activityName.isRatingDialogActivity().not()) return

        postTask {
            sessionExecutor.execute {
                setStartTimestamp(timestamp)
            }
        }
    }

    /**
     * Not filtered by name here; the check happens later on sessionExecutor.
     */
    override fun onActivityCreated(activity: Activity) {
        sessionExecutor.execute {
            detectKeyboardForActivity(activity)
        }
    }

    private fun detectKeyboardForActivity(activity: Activity) {
        if (activity::class.simpleName.isRatingDialogActivity()) {
            postMainTask {
                runCatching {
                    when {
                        // Keyboard tracking is limited to API 30 and above; older devices report a
                        // keyboard duration of 0.
                        DeviceStateProvider.getOSVersion() >= Build.VERSION_CODES.R ->
                            keyboardDurationDetector.startDetection(activity)

                        else -> InstabugSDKLogger.d("IBG-Core", "Skipping keyboard duration detection")
                    }
                }.onFailure { throwable ->
                    "Error while initializing RatingDialogDetection ".logW(throwable)
                }
            }
        }
    }

    private fun resetTimestamps() {
        if (DeviceStateProvider.getOSVersion() >= Build.VERSION_CODES.R) {
            keyboardDurationDetector.resetDuration()
        }

        startTimestamp = null
        endTimestamp = null
        keyboardStartTimestamp = null
    }

    private fun postTask(task: () -> Unit) {
        runOnIoThread(task)
    }

    private fun currentTimeMicros() = System.nanoTime() / 1000

    /**
     * Example: a start of 1_000_000 and an end of 4_500_000 pass with a positive keyboard start,
     * giving a dialog duration of 3_500_000; an end equal to the start fails.
     */
    private fun isRatingDataValid() = sessionDataProvider.isSessionDataEnabled() &&
            startTimestamp.isPositive() && endTimestamp.isPositive() &&
            keyboardStartTimestamp.isPositive() &&
            endTimestamp.orZero() > startTimestamp.orZero()

    private fun String?.isRatingDialogActivity(): Boolean {
        // Only an exact match on the trimmed simple class name counts; a null name never matches.
        return this?.trim() == "PlayCoreDialogWrapperActivity"
    }

    private fun Long?.isPositive() = this != null && this > 0

    private fun sendRatingDialogData() {
        val endTime = endTimestamp.orZero()
        val dialogDuration = endTime - startTimestamp.orZero()
        val keyboardStart = keyboardStartTimestamp.orZero()

        if (isRatingDataValid()) {
            val keyboardDuration = when {
                DeviceStateProvider.getOSVersion() >= Build.VERSION_CODES.R ->
                    keyboardDurationDetector.getDuration()

                else -> 0L
            }

            val data = RatingDialogData(
                endTimeStampMicros = keyboardStart,
                dialogDurationMicros = dialogDuration,
                keyboardDurationMicros = keyboardDuration
            )

            SessionManager.emitEvent(SessionEvent.RatingDialogDetected(data), true)
        }
    }

    private fun Long?.orZero() = this ?: 0L

    private fun isDetectionEnabled() = ratingDialogDetectionConfigs.isEnabled() &&
            sessionConfigurations.isSessionEnabled()

    internal fun setStartTimestamp(startTimestamp: Long?) {
        this.startTimestamp = startTimestamp
    }

    internal fun setEndTimestamp(endTimestamp: Long?) {
        this.endTimestamp = endTimestamp
    }

    internal fun setKeyboardStartTimestamp(keyboardStartTimestamp: Long?) {
        this.keyboardStartTimestamp = keyboardStartTimestamp
    }

    private fun runOnIoThread(task: () -> Unit) =
        PoolProvider.postOrderedIOTask("RATING_DIALOG_EXECUTOR") { runIfEnabled(task) }

    private fun postMainThreadIfEnabled(task: () -> Unit) = runIfEnabled {
        PoolProvider.postMainThreadTask(task)
    }

    /**
     * The enabled check happens on the ordered queue before the hop to the main thread, not on the
     * main thread itself.
     */
    private fun postMainTask(task: () -> Unit) =
        PoolProvider.postOrderedIOTask("RATING_DIALOG_EXECUTOR") { postMainThreadIfEnabled(task) }

    private inline fun runIfEnabled(task: () -> Unit) {
        if (isDetectionEnabled()) task()
    }
}

package base

import android.util.Log
import androidx.core.util.Consumer

/**
 * Receives WorkManager's initialization and scheduling failures: they are logged instead of
 * bringing the app down.
 */
class WorkExceptionHandler : Consumer<Throwable> {

    override fun accept(value: Throwable) {
        Log.e("WorkManager", "work initialization or scheduling failed", value)
    }
}

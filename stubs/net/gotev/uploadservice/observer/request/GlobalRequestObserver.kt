// Stand-in for Android Upload Service 4.x (not served): registers a delegate that hears about every
// upload of the app, on the main thread.
package net.gotev.uploadservice.observer.request

import android.app.Application
import android.os.Handler
import android.os.Looper
import java.util.concurrent.CopyOnWriteArrayList

class GlobalRequestObserver(val application: Application, val delegate: RequestObserverDelegate) {
    init {
        observers.add(this)
    }

    fun unregister() {
        observers.remove(this)
    }

    companion object {
        private val observers = CopyOnWriteArrayList<GlobalRequestObserver>()
        private val mainHandler = Handler(Looper.getMainLooper())

        internal fun dispatch(event: (delegate: RequestObserverDelegate, application: Application) -> Unit) {
            mainHandler.post {
                observers.forEach { event(it.delegate, it.application) }
            }
        }
    }
}

/*
 * Returns true whenever the calling thread is not the main looper's thread.
 */
package app.tasks3

import android.os.Looper

class NotMainThreadCheck : Function0<Boolean> {
    override fun invoke(): Boolean {
        return !Looper.getMainLooper().isCurrentThread
    }
}

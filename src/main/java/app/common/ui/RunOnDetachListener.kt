package app.common.ui

import android.view.View
import app.dispatch.EventRunnable

/**
 * Runs the given EventRunnable when the view is detached from the window, then unregisters itself
 */
class RunOnDetachListener(
    val runnable: EventRunnable
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
    }

    override fun onViewDetachedFromWindow(v: View) {
        runnable.run()
        // Removing itself after the first detach makes the runnable run once, even if the view is
        // later reattached and detached again.
        v.removeOnAttachStateChangeListener(this)
    }
}

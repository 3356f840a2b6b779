/*
 * Watches the activity's window insets and reports keyboard (IME) visibility changes, with a
 * microsecond timestamp, to a callback. The listener is installed on construction and records the
 * time on the thread delivering the insets. It then hands the work to an ordered background task
 * that compares against the last known state, so the callback fires only on transitions;
 * clearInsetsListener removes it.
 */
package com.instabug.library.sessionV3.ratingDialogDetection

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.WindowInsets
import com.instabug.library.util.threading.PoolProvider
import java.lang.ref.WeakReference

internal class KeyboardVisibilityDetector(
    activity: Activity,
    private val callback: KeyboardVisibilityCallback
) {
    /**
     * Held weakly so the detector does not keep a finished activity alive; window calls are
     * skipped once it is collected.
     */
    private val activityRef = WeakReference(activity)

    private var isKeyboardVisible = false

    private val insetsListener = View.OnApplyWindowInsetsListener { _, insets ->

        val insetsTimestamp = System.nanoTime() / 1000

        PoolProvider.postOrderedIOTask("KeyboardListener") {
            handleInsets(insets, insetsTimestamp)
        }

        // Returned unchanged so the insets are not consumed.
        insets
    }

    @SuppressLint("ObsoleteSdkInt")
    private fun setInsetsListener() {
        activityRef.get()?.window?.decorView?.setOnApplyWindowInsetsListener(insetsListener)
    }

    init {
        setInsetsListener()
    }

    fun clearInsetsListener() {
        activityRef.get()?.run {
            window?.decorView?.setOnApplyWindowInsetsListener(null)
        }
    }

    @SuppressLint("NewApi")
    private fun handleInsets(insets: WindowInsets, timestamp: Long) {
        // WindowInsets.isVisible and WindowInsets.Type.ime exist only from API 30, so this must
        // not run on older devices.
        val isImeVisible = insets.isVisible(WindowInsets.Type.ime())

        if (isImeVisible != isKeyboardVisible) {
            isKeyboardVisible = !isKeyboardVisible
            notifyVisibilityChanged(isKeyboardVisible, timestamp)
        }
    }

    private fun notifyVisibilityChanged(isVisible: Boolean, timestamp: Long) {
        callback.onKeyboardVisibilityChanged(isVisible, timestamp)
    }

    interface KeyboardVisibilityCallback {
        fun onKeyboardVisibilityChanged(isVisible: Boolean, timestamp: Long)
    }
}

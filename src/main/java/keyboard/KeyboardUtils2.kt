package keyboard

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import android.view.Window
import android.view.inputmethod.InputMethodManager
import java.util.WeakHashMap

/**
 * Shows and hides the soft keyboard, and reports its height while a listener is registered for a
 * view: the height is how far the window's visible frame ends above the bottom of its root view.
 */
object KeyboardUtils2 {
    // The listener registered for each view, so it can be removed again.
    private val listeners = WeakHashMap<View, ViewTreeObserver.OnGlobalLayoutListener>()

    @JvmStatic
    fun showKeyboard(view: View?) {
        view ?: return
        view.requestFocus()
        inputMethodManager(view.context).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    @JvmStatic
    fun hideKeyboard(view: View?) {
        view ?: return
        inputMethodManager(view.context).hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun hide(view: View?) = hideKeyboard(view)

    @JvmStatic
    fun hideKeyboard(window: Window?) {
        val view = window?.currentFocus ?: window?.decorView
        hideKeyboard(view)
    }

    @JvmStatic
    fun hideKeyboard(activity: Activity?) = hideKeyboard(activity?.window)

    @JvmStatic
    fun setKeyboardHeightListener(window: Window, view: View, onHeightChanged: (Int) -> Unit) {
        removeKeyboardListener(window, view)
        val root = window.decorView
        var lastHeight = -1
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            val frame = Rect()
            root.getWindowVisibleDisplayFrame(frame)
            val height = (root.rootView.height - frame.bottom).coerceAtLeast(0)
            if (height != lastHeight) {
                lastHeight = height
                onHeightChanged(height)
            }
        }
        root.viewTreeObserver.addOnGlobalLayoutListener(listener)
        listeners[view] = listener
    }

    @JvmStatic
    fun addKeyboardListener(window: Window, view: View, onHeightChanged: (Int) -> Unit) =
        setKeyboardHeightListener(window, view, onHeightChanged)

    @JvmStatic
    fun removeKeyboardListener(window: Window, view: View) {
        val listener = listeners.remove(view) ?: return
        window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(listener)
    }

    @JvmStatic
    fun release(window: Window, view: View) = removeKeyboardListener(window, view)

    @JvmStatic
    fun releaseKeyboard(window: Window, view: View) = removeKeyboardListener(window, view)

    private fun inputMethodManager(context: Context): InputMethodManager =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
}

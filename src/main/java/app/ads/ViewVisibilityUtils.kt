package app.ads

import android.graphics.Rect
import android.view.View

object ViewVisibilityUtils {
    /**
     * Reused across calls so no Rect is allocated per check; it holds only the result of the
     * latest call.
     */
    private val visibleRect = Rect()

    /** Returns whether the view is effectively visible, taking into account the window it is attached to */
    fun isViewVisible(view: View): Boolean {
        if (!view.isShown || !view.hasWindowFocus()) return false
        if (view.windowVisibility != View.VISIBLE) return false
        // This returns false when the view is fully clipped or off screen, so the rect is read
        // only after it passes.
        if (!view.getGlobalVisibleRect(visibleRect)) return false
        return visibleRect.width() > 0 && visibleRect.height() > 0
    }
}

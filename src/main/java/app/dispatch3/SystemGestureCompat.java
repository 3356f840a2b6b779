package app.dispatch3;

import android.graphics.Insets;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

/**
 * Thin wrappers over WindowInsets and WindowInsetsController.
 */
public final class SystemGestureCompat {
    public static Insets getSystemGesturesInsets(WindowInsets windowInsets) {
        return windowInsets.getInsets(WindowInsets.Type.systemGestures());
    }

    public static void setTransientBarsBehavior(WindowInsetsController windowInsetsController) {
        // The system bars show transiently when swiped.
        windowInsetsController.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }
}

package app.dispatch3;

import android.graphics.Insets;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

/**
 * Thin wrappers over WindowInsets and WindowInsetsController, using raw constant values.
 */
public final class SystemGestureCompat {
    public static Insets getSystemGesturesInsets(WindowInsets windowInsets) {
        // 16 is the system gestures inset type.
        return windowInsets.getInsets(16);
    }

    public static void setTransientBarsBehavior(WindowInsetsController windowInsetsController) {
        // 2 sets the system bars to show transiently when swiped.
        windowInsetsController.setSystemBarsBehavior(2);
    }
}

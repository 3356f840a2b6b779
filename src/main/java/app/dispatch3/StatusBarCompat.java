package app.dispatch3;

import android.graphics.Insets;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

/**
 * Wrappers for display cutout insets and the light status bar appearance.
 */
public final class StatusBarCompat {
    public static Insets getDisplayCutoutInsets(WindowInsets windowInsets) {
        // 128 is the display cutout inset type.
        return windowInsets.getInsets(128);
    }

    public static void setLightStatusBars(WindowInsetsController windowInsetsController) {
        // Value 8 is both the flag and the mask, so only the light status bar bit changes.
        windowInsetsController.setSystemBarsAppearance(8, 8);
    }
}

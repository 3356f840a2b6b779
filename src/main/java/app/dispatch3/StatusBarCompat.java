package app.dispatch3;

import android.graphics.Insets;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

/**
 * Wrappers for display cutout insets and the light status bar appearance.
 */
public final class StatusBarCompat {
    public static Insets getDisplayCutoutInsets(WindowInsets windowInsets) {
        return windowInsets.getInsets(WindowInsets.Type.displayCutout());
    }

    public static void setLightStatusBars(WindowInsetsController windowInsetsController) {
        // The light status bar bit is both the flag and the mask, so only that bit changes.
        windowInsetsController.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }
}

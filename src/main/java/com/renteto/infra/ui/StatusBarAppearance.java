package com.renteto.infra.ui;

import android.view.WindowInsetsController;

/**
 * Sets the light status bar appearance flag, so status bar icons are drawn dark.
 */
public final class StatusBarAppearance {
    public static void applyLightStatusBars(WindowInsetsController windowInsetsController) {
        windowInsetsController.setSystemBarsAppearance(1, 1);
    }
}

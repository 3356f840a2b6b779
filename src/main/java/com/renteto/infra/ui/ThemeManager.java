/*
 * Keeps the app's night-mode choice in static state and turns it into window styling.
 * currentThemeMode drives isNightMode: 0 follows the device configuration, 2 is night and any
 * other value is day. setDarkMode stores 2 or 1 under "theme_mode" and hands it to applyThemeMode,
 * which sets the AppCompat default night mode and queues a ThemeInfoTask on a background executor.
 * applyTheme sets the activity theme and the system bar flags from isNightMode.
 */
package com.renteto.infra.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.renteto.R;
import concurrent.BackgroundExecutor2;
import androidx.appcompat.app.AppCompatDelegate;
import app.util.AppPrefsKt;
import analytics.ThemeInfoTask;

public final class ThemeManager {
    /**
     * Passed by applyDefaultTheme in day mode; applyTheme accepts only 1 or 2.
     */
    public static int defaultThemeMode = 2;
    /**
     * Starts at 0, which makes isNightMode read the device configuration until setDarkMode sets 1
     * or 2.
     */
    public static int currentThemeMode;

    public static void applyThemeMode(int mode) {
        // 1 maps to never night and 2 to always night; any other value follows the system on
        // Android 9 and later and stays day below it.
        if (mode == 1) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        } else if (mode != 2) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
            } else {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            }
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }
        BackgroundExecutor2.executor.execute(new ThemeInfoTask());
    }

    public static void applyDefaultTheme(Activity activity) {
        // Night passes 1 and day passes defaultThemeMode; both pass applyTheme's check, and its
        // styling depends on isNightMode rather than on this value.
        if (isNightMode(activity)) {
            applyTheme(activity, 1);
        } else {
            applyTheme(activity, defaultThemeMode);
        }
    }

    public static void applyTheme(Activity activity, int themeMode) {
        if (activity == null) {
            return;
        }
        // Any mode other than 1 or 2 ends the call by throwing, before the activity theme is
        // touched.
        if (themeMode != 1 && themeMode != 2) {
            throw null;
        }
        activity.setTheme(R.style.AppTheme);
        Window window = activity.getWindow();
        // Drawing the system bar backgrounds is needed before bar colors take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        TypedValue typedValue = new TypedValue();
        activity.getTheme().resolveAttribute(2130970045, typedValue, true);
        int statusBarColor = typedValue.data;
        if (window.getDecorView() != null) {
            window.setStatusBarColor(statusBarColor);
        }
        // Day keeps light status and navigation bar icons with the layout drawn behind the bars;
        // night keeps only the full-screen layout flag.
        int systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        if (isNightMode(activity)) {
            systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }
        window.setNavigationBarColor(Color.TRANSPARENT);
        window.getDecorView().setSystemUiVisibility(systemUiVisibility);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    public static boolean isNightMode(@NonNull Context context) {
        int themeMode = currentThemeMode;
        if (themeMode == 0) {
            // Masking uiMode keeps the night bits, and a null context counts as day.
            if (context == null || (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_YES) {
                return false;
            }
            return true;
        } else if (themeMode == 2) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isDarkMode(@NonNull Context context) {
        return isNightMode(context);
    }

    public static void setDarkMode(Boolean darkMode) {
        // true stores 2 and false stores 1, so isNightMode stops following the device; a null
        // Boolean throws on unboxing.
        currentThemeMode = darkMode.booleanValue() ? 2 : 1;
        AppPrefsKt.putInt(currentThemeMode, "theme_mode");
        applyThemeMode(currentThemeMode);
    }

    public static void setStatusBarLightAppearance(@NonNull Activity activity, boolean light) {
        // Before that release the call does nothing, and a missing window or insets controller is
        // skipped as well.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            return;
        }
        if (activity.getWindow() != null && activity.getWindow().getInsetsController() != null) {
            if (light) {
                StatusBarAppearance.applyLightStatusBars(activity.getWindow().getInsetsController());
            } else {
                StatusBarAppearance.clearLightStatusBars(activity.getWindow().getInsetsController());
            }
        }
    }
}

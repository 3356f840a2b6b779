/*
 * Holds fixed popup settings: a duration of 300 and two ARGB colors parsed once in the static
 * initializer, plus a mutable isLightBackground flag. DefaultConfigHolder builds a PopupInfo whose
 * popups dismiss on back press, on outside touch and automatically, move up with the keyboard, and
 * start with no anchor view or position, no status bar shadow, a light theme and zero offsets.
 */
package app.ui.popup;

import android.graphics.Color;

import com.renteto.android.compo.dialog.xpopup.core.PopupInfo;

public final class PopupDefaults {
    public static final int duration;
    public static final int overlayColor;
    public static final int shadowColor;
    // Whether popups sit on a light background (light status and navigation bar icons); read by EmojiPopupDialog.
    public static boolean isLightBackground;

    static {
        Color.parseColor("#121212");
        duration = 300;
        // Alpha 0x55 is about one third opaque black; the shadow's 0x7F below is about half.
        overlayColor = Color.parseColor("#55000000");
        shadowColor = Color.parseColor("#7F000000");
    }

    public static final class DefaultConfigHolder {
        public final PopupInfo config;

        public DefaultConfigHolder() {
            PopupInfo defaults = new PopupInfo();
            defaults.isDismissOnBackPressed = Boolean.TRUE;
            defaults.isDismissOnTouchOutside = Boolean.TRUE;
            defaults.autoDismiss = Boolean.TRUE;
            defaults.atView = null;
            defaults.autoOpenSoftInput = Boolean.FALSE;
            defaults.isMoveUpToKeyboard = Boolean.TRUE;
            defaults.popupPosition = null;
            defaults.hasStatusBarShadow = false;
            defaults.hasStatusBar = true;
            defaults.hasNavigationBar = true;
            defaults.isCenterHorizontal = false;
            defaults.isDarkTheme = false;
            defaults.offsetX = 0;
            defaults.offsetY = 0;
            config = defaults;
        }
    }
}

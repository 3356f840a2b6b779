/*
 * Reads a theme overlay id from a view's attributes and, when one is set, wraps the base context
 * in it, then layers the view's own theme on top.
 */
package ui.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import androidx.appcompat.view.ContextThemeWrapper;

// Wraps the context in the theme overlay named by the attributes, unless it already carries that overlay.
public final class ThemeContextHelper {
    public static final int[] THEME_ATTRS = {android.R.attr.theme, 2130970207};
    public static final int[] OVERLAY_ATTRS = {2130969656};

    @NonNull
    public static Context createThemedContext(@NonNull Context baseContext, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        int themeOverlayId;
        TypedArray overlayA = baseContext.obtainStyledAttributes(attrs, OVERLAY_ATTRS, defStyleAttr, defStyleRes);
        themeOverlayId = overlayA.getResourceId(0, 0);
        overlayA.recycle();
        // Only an androidx ContextThemeWrapper already on this overlay is reused; a platform
        // wrapper fails the instanceof and gets wrapped again.
        boolean isAlreadyThemed = (baseContext instanceof ContextThemeWrapper) && ((ContextThemeWrapper) baseContext).getThemeResId() == themeOverlayId;
        if (themeOverlayId == 0 || isAlreadyThemed) {
            return baseContext;
        }
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(baseContext, themeOverlayId);
        // This read ignores defStyleAttr and defStyleRes, so only values set in attrs count; the
        // second attribute is used only when android:theme is unset.
        TypedArray defaultAttrs = baseContext.obtainStyledAttributes(attrs, THEME_ATTRS);
        int actualTheme = defaultAttrs.getResourceId(0, 0);
        int fallbackTheme = defaultAttrs.getResourceId(1, 0);
        defaultAttrs.recycle();
        if (actualTheme == 0) {
            actualTheme = fallbackTheme;
        }
        if (actualTheme != 0) {
            // force=true lets the view's theme override values the overlay already set.
            contextThemeWrapper.getTheme().applyStyle(actualTheme, true);
        }
        return contextThemeWrapper;
    }
}

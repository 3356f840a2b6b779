package app.common.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;

/**
 * Colours read from the screen's current theme, so light and dark mode each get their own.
 */
public final class ThemeColorHelper {
    private ThemeColorHelper() {
    }

    /** The theme's window background colour, used behind the pull-to-refresh spinner. */
    public static int resolveBackgroundColor(Context context) {
        TypedArray attributes = context.obtainStyledAttributes(new int[]{android.R.attr.colorBackground});
        try {
            return attributes.getColor(0, Color.WHITE);
        } finally {
            attributes.recycle();
        }
    }
}

package androidx.compose.foundation;

import app.interaction.MarqueeDefaults;

/**
 * Appends a marquee element in which every setting is fixed except the velocity the caller passes
 * in.
 */
public final class b_2 {
    public static androidx.compose.ui.g_2 a(androidx.compose.ui.g_2 modifier, float velocity) {
        return modifier.m(new MarqueeModifierElement(Integer.MAX_VALUE, 0, (int) 1200, (int) 1200, MarqueeDefaults.SPACING, velocity));
    }
}

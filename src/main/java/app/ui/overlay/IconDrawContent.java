/*
 * Compose content that takes a Color, a Composer and a flags Integer, and draws the captured
 * Drawable through the shared IconDrawer.
 */
package app.ui.overlay;

import androidx.compose.ui.graphics.Color;

import android.graphics.drawable.Drawable;

import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

public final class IconDrawContent implements Function3 {
    public final Drawable drawable;

    public IconDrawContent(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public Object invoke(Object a, Object b, Object c) {
        long packed = ((Color) a).value;
        Composer composer = (Composer) b;
        int flags = ((Number) c).intValue();

        // Skips only when bit 4 is set and bit 0 is clear: flags 16 give 16 and the group is
        // skipped, while 17 give 17 and it runs.
        if (composer.shouldExecute(flags & 1, (flags & 0x11) != 16)) {
            // 48 sets bits 4 and 5 but leaves bits 1 and 2 clear, so drawDrawable still compares
            // the drawable instance itself.
            IconDrawer.instance.drawDrawable(drawable, composer, 48);
        } else {
            // When the work is skipped, the group is closed so the slot table stays aligned.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}

/*
 * Compose content for a RemoteAction's icon: it takes a Color, a Composer and flags, and draws the
 * action's Icon through the shared IconDrawer.
 */
package app.ui.overlay;

import androidx.compose.ui.graphics.Color;

import android.app.RemoteAction;

import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

public final class RemoteActionIconContent implements Function3 {
    public final RemoteAction action;

    public RemoteActionIconContent(RemoteAction action) {
        this.action = action;
    }

    @Override
    public Object invoke(Object a, Object b, Object c) {
        long packed = ((Color) a).value;
        Composer composer = (Composer) b;
        int flags = ((Number) c).intValue();

        // The group is skipped only when flags & 0x11 is 16, meaning bit 4 is set and the force
        // bit is clear.
        if (composer.shouldExecute(flags & 1, (flags & 0x11) != 16)) {
            // 48 leaves the icon's own bits clear, so drawIcon compares the icon by equality, and
            // it checks this drawer by change as well.
            IconDrawer.instance.drawIcon(action.getIcon(), composer, 48);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}

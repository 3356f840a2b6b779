/*
 * The restart block that IconDrawer.drawIcon installs on its early-return path, taken when the
 * icon has no drawable. On restart it calls drawIcon again with the same icon and the original
 * flags.
 */
package app.ui.overlay;

import androidx.compose.runtime.RecomposeScopeImplKt;

import android.graphics.drawable.Icon;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IconDrawInvokerA implements Function2 {
    public final IconDrawer owner;
    public final Icon icon;
    public final int flags;

    public IconDrawInvokerA(IconDrawer owner, Icon icon, int flags) {
        this.owner = owner;
        this.icon = icon;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object a, Object b) {
        // A null second argument fails on unboxing. The value itself is ignored.
        Composer composer = (Composer) a;
        ((Integer) b).intValue();
        // Bit 0 is forced on so that the restarted drawIcon run does not skip.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        owner.drawIcon(icon, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}

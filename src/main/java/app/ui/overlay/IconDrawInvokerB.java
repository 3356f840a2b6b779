/*
 * The restart block that IconDrawer.drawIcon installs on its normal path, after drawing or
 * skipping. It calls drawIcon again with the captured icon and flags.
 */
package app.ui.overlay;

import androidx.compose.runtime.RecomposeScopeImplKt;

import android.graphics.drawable.Icon;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IconDrawInvokerB implements Function2 {
    public final IconDrawer owner;
    public final Icon icon;
    public final int flags;

    public IconDrawInvokerB(IconDrawer owner, Icon icon, int flags) {
        this.owner = owner;
        this.icon = icon;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object a, Object b) {
        // Only unboxed: this throws on a null Integer, and the value is not otherwise used.
        Composer composer = (Composer) a;
        ((Integer) b).intValue();
        // Same forcing as the other invokers: flags with bit 0 set, updated, then passed to
        // drawIcon.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        owner.drawIcon(icon, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}

/*
 * The restart block for IconDrawer.drawDrawable: when Compose restarts the group, it calls
 * drawDrawable again with the captured drawable and the original flags.
 */
package app.ui.overlay;

import androidx.compose.runtime.RecomposeScopeImplKt;

import android.graphics.drawable.Drawable;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DrawableDrawInvoker implements Function2 {
    public final IconDrawer owner;
    public final Drawable drawable;
    public final int flags;

    public DrawableDrawInvoker(IconDrawer owner, Drawable drawable, int flags) {
        this.owner = owner;
        this.drawable = drawable;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object a, Object b) {
        // The second argument is only unboxed, so a null Integer throws. Its value is not used.
        Composer composer = (Composer) a;
        ((Integer) b).intValue();
        // Bit 0 forces a new run. The original flags are kept, and drawDrawable works out the
        // dirty bits again from them.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        owner.drawDrawable(drawable, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}

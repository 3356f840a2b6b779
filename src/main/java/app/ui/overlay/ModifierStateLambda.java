/*
 * The restart block for SlotLayouts.rowSlot: Compose calls it with a Composer and an Integer, and
 * it calls rowSlot again with the captured modifier, content and flags.
 */
package app.ui.overlay;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.internal.ComposableLambda;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ModifierStateLambda implements Function2 {
    public final Modifier modifier;
    public final ComposableLambda state;
    public final int flags;

    public ModifierStateLambda(Modifier modifier, ComposableLambda state, int flags) {
        this.modifier = modifier;
        this.state = state;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object a, Object b) {
        Composer composer = (Composer) a;
        ((Integer) b).getClass();
        // Bit 0 is set on the captured flags so the restarted row runs instead of skipping, and
        // the parameter bits are kept as the caller first gave them.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        ComposableLambda c1 = this.state;
        SlotLayouts.rowSlot(this.modifier, c1, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}

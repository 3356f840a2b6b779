/*
 * Recompose callback that stores the five arguments of one SlotHost.SlotContent call. When the
 * runtime invokes it with a composer and an Integer, it calls SlotContent again with the same key,
 * index, pinned list and content lambda. SlotContent creates one after each restart group ends and
 * sets it as that scope's updateBlock.
 */
package app.lazylist;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Recompose callback for [SlotHost.SlotContent]: replays the call with the
 * captured arguments and [changed | 1].
 */
public final class ComposeSlotUpdate implements Function2 {
    public final Object key;
    public final int index;
    public final PinnedItemList pinnedItems;
    public final androidx.compose.runtime.internal.ComposableLambda modifier;
    public final int changed;

    public ComposeSlotUpdate(Object obj, int i, PinnedItemList pinnedItems, androidx.compose.runtime.internal.ComposableLambda composableLambda, int i2) {
        this.key = obj;
        this.index = i;
        this.pinnedItems = pinnedItems;
        this.modifier = composableLambda;
        this.changed = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is ORed into the saved flags before the runtime adjusts them; SlotContent passes
        // bit 0 to shouldExecute.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        androidx.compose.runtime.internal.ComposableLambda modifier = this.modifier;
        SlotHost.SlotContent(this.key, this.index, this.pinnedItems, modifier, composer, updatedChanged);
        return Unit.a;
    }
}

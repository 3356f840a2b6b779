/*
 * Composes one item's content inside a PinnableItem that stays remembered while the key and pinned
 * list instances are unchanged. Each pass updates the item's index and keeps its parent
 * PinnableContainer in step with the one provided above. It also attaches a dispose effect built
 * by SwitchFunction1 and provides the item as the local pinnable container. After the restart
 * group ends, a ComposeSlotUpdate is registered so the runtime can rerun this call.
 */
package app.lazylist;

import runtime.MutableState2;
import runtime.RecomposeScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Composes [modifier] with the local pinnable container set to a [PinnableItem]
 * remembered for the given key and pinned item list.
 */
public final class SlotHost {
    @runtime.ComposableAnnotation
    public static final void SlotContent(@Nullable Object obj, int i, @NotNull PinnedItemList pinnedItems, @NotNull androidx.compose.runtime.internal.ComposableLambda modifier, @Nullable androidx.compose.runtime.Composer composer, int i2) {
        int i3;
        androidx.compose.runtime.ComposerImpl composerImpl = composer.startRestartGroup(872548579);
        // Each argument owns a two-bit field in the flags. When the caller left that field zero,
        // the composer is asked and sets 4 (changed) or 2 (same) for obj, and the matching 32/16,
        // 256/128 and 2048/1024 for the others.
        if ((i2 & 6) == 0) {
            i3 = (composerImpl.changed(obj) ? 4 : 2) | i2;
        } else {
            i3 = i2;
        }
        if ((i2 & 48) == 0) {
            i3 |= composerImpl.changedInt(i) ? 32 : 16;
        }
        if ((i2 & 384) == 0) {
            i3 |= composerImpl.changed(pinnedItems) ? 256 : 128;
        }
        if ((i2 & 3072) == 0) {
            i3 |= composerImpl.changed(modifier) ? 2048 : 1024;
        }
        // 1170 is the sum of the four "same" bits, so the body may be skipped only when every
        // argument reports unchanged and bit 0 is clear.
        if (!composerImpl.shouldExecute(i3 & 1, (i3 & 1171) != 1170)) {
            composerImpl.skipToGroupEnd();
        } else {
            boolean invalid = composerImpl.changedInstance(obj) | composerImpl.changedInstance(pinnedItems);
            Object remembered = composerImpl.rememberedValue();
            Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
            if (invalid || remembered == empty) {
                remembered = new PinnableItem(obj, pinnedItems);
                composerImpl.updateRememberedValue(remembered);
            }
            PinnableItem pinnableItem = (PinnableItem) remembered;
            pinnableItem.index = i;
            MutableState2 mutableState2 = pinnableItem.parentState;
            runtime.ProvidableLocal local = layout.PinnableContainerLocals.localPinnableContainer;
            layout.PinnableContainer container = (layout.PinnableContainer) composerImpl.consume(local);
            // Reads and writes of parentState run with snapshot read observation turned off. The
            // previous state is restored in finally, even if pinning throws.
            snapshots.NetworkClient.config.getClass();
            snapshots.NetworkClient current = snapshots.NetworkClient.ClientConfig.current();
            Function1<Object, Unit> readObserver = current != null ? current.readObserver() : null;
            snapshots.NetworkClient previous = snapshots.NetworkClient.ClientConfig.enterNonObservable(current);
            try {
                if (container != ((layout.PinnableContainer) mutableState2.getValue())) {
                    mutableState2.setValue(container);
                    // Only an item pinned at least once moves its pin. The old parent handle is
                    // released, and a new one is taken from the new container, or set to null when
                    // none is provided.
                    if (pinnableItem.pinCount > 0) {
                        layout.PinnableContainer.PinnedHandle handle = pinnableItem.parentHandle;
                        if (handle != null) {
                            handle.release();
                        }
                        pinnableItem.parentHandle = container != null ? container.pin() : null;
                    }
                }
                Unit unit = Unit.a;
            } finally {
                snapshots.NetworkClient.ClientConfig.restoreNonObservable(current, previous, readObserver);
            }
            boolean effectInvalid = composerImpl.changedInstance(pinnableItem);
            Object effect = composerImpl.rememberedValue();
            if (effectInvalid || effect == empty) {
                effect = new SwitchFunction1(pinnableItem, 0);
                composerImpl.updateRememberedValue(effect);
            }
            runtime.Effects.disposableEffect(pinnableItem, (Function1) effect, composerImpl);
            // (i3 >> 6) & 112 moves the modifier's flag bits into the second slot, so 2048 becomes
            // 32; 8 is then ORed in.
            runtime.LocalProvider.provide(local.provides(pinnableItem), modifier, composerImpl, ((i3 >> 6) & 112) | 8);
        }
        RecomposeScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            scope.updateBlock = new ComposeSlotUpdate(obj, i, pinnedItems, modifier, i2);
        }
    }
}

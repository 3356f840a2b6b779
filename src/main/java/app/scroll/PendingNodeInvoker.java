/*
 * Holds two deferred actions behind Function0, chosen by kind. Kind 0 serves a ScrollNode. It
 * resumes queued bring-into-view requests from the end of the queue while their bounds are
 * visible, clears the node's pending focus check once the focused bounds are in view, and writes a
 * new scroll delta into the animation state. Any other kind scrolls a LayoutTracker to an item and
 * returns the item source's list joined with the items collected from the tracker's offset.
 */
package app.scroll;

import java.util.Collection;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.collections.CollectionsKt;
import app.collections.DataStoreMapper;
import androidx.compose.ui.geometry.Rect;
import app.items.ItemSource;
import app.layout.LayoutItem;
import app.layout.LayoutTracker;
import app.list.ItemCollector;
import app.list.SectionItem;
import app.result.Result2;
import app.collections.NodeVector;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;

public final class PendingNodeInvoker implements Function0 {

    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public PendingNodeInvoker(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final Object invoke() {
        Object third = this.third;
        Object first = this.first;
        Object second = this.second;
        final int i = 1;
        switch (this.kind) {
            case 0: {
                ScrollNode node = (ScrollNode) first;
                ScrollObserver scrollObserver = node.requests;
                // The loop takes requests from the last entry and stops on an empty queue or on
                // the first request whose bounds are known and out of view.
                while (true) {
                    NodeVector queue = scrollObserver.queue;
                    int size = queue.size;
                    if (size == 0) {
                        break;
                    }
                    if (size == 0) {
                        throw new NoSuchElementException("MutableVector is empty.");
                    }
                    Rect cursorHandle = (Rect) ((ScrollNode.Request) queue.content[size - 1]).boundsProvider.invoke();
                    // Null bounds count as visible, so that request is resumed as well.
                    if (cursorHandle == null ? false : !node.isInView(cursorHandle, node.viewportSize)) {
                        break;
                    }
                    NodeVector pending = scrollObserver.queue;
                    // Only a request that passed the check is removed, and its continuation is
                    // then resumed with Unit, ending its wait.
                    Continuation continuation = ((ScrollNode.Request) pending.removeAt(pending.size - 1)).continuation;
                    Unit unit = Unit.INSTANCE;
                    Result2.Companion companion = Result2.COMPANION;
                    continuation.resumeWith(unit);
                }
                if (node.pendingCheck) {
                    Rect cursorHandle = node.getFocusedBounds();
                    // Null or out-of-view focused bounds leave pendingCheck set, so the check
                    // repeats on the next call.
                    if ((cursorHandle == null || !node.isInView(cursorHandle, node.viewportSize) ? 0 : i) != 0) {
                        node.pendingCheck = false;
                    }
                }
                // The computed delta replaces the animation state's value and overwrites any
                // amount not yet consumed.
                float delta = ScrollNode.calculateScrollDelta(node, (FlingDecay) third);
                ((ScrollAnimationState) second).value = delta;
                return Unit.INSTANCE;
            }
            default: {
                LayoutTracker tracker = (LayoutTracker) second;
                LayoutItem layoutItem = (LayoutItem) first;
                // A null item skips scrolling. Otherwise the tracker moves by the item's index
                // minus its current offset, so index 7 at offset 3 scrolls by 4.
                if (layoutItem != null) {
                    tracker.scrollBy(tracker.indexOf(layoutItem) - tracker.offset);
                }
                // Items are collected from the offset after any scroll.
                List<SectionItem> items = ItemCollector.collect(tracker, null, tracker.offset, null);
                SectionItem firstItem = CollectionsKt.firstOrNull(items);
                Integer index;
                // The index stays null when nothing was collected.
                if (firstItem != null) {
                    index = firstItem.index;
                } else {
                    index = null;
                }
                List list = ((ItemSource) third).itemsFor(index);
                // With a first index and a non-empty list, the list's first element is dropped and
                // a SectionItem with a null first field and that index is appended. For example,
                // [a, b] with index 5 becomes [b, SectionItem(null, 5)].
                if (index != null && !list.isEmpty()) {
                    CollectionsKt.first(list);
                    List rest = CollectionsKt.drop((Iterable) list, 1);
                    Collection replacement = (Collection) DataStoreMapper.listOf(new SectionItem(null, index));
                    list = CollectionsKt.plus((Iterable) rest, replacement);
                }
                Collection<SectionItem> collected = (Collection) items;
                // The source list comes before the collected items in the result.
                return CollectionsKt.plus((Iterable) list, collected);
            }
        }
    }
}

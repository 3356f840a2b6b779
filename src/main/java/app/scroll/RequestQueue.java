/*
 * Keeps pending requests, each holding a continuation, and settles them together. cancelAll
 * cancels every continuation and then requires that the list has emptied. resumeAll resumes each
 * continuation with Unit and then clears the list.
 */
package app.scroll;

import collections.GrowableArray;
import androidx.compose.ui.internal.InlineClassHelperKt;
import results.Outcome;

import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CancellableContinuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RequestQueue {
    /**
     * The list starts backed by an array of 16 slots.
     */
    @NotNull
    public final GrowableArray<ButtonClickHandler.Request> requests = new GrowableArray<>(new ButtonClickHandler.Request[16]);

    public final void cancelAll(@Nullable CancellationException cause) {
        GrowableArray<ButtonClickHandler.Request> queue = this.requests;
        // The continuations are copied out first, because cancelling one can remove its request
        // from the list and shift the items still being walked.
        CancellableContinuation[] continuations = new CancellableContinuation[queue.size];
        int count = queue.size;
        for (int i = 0; i < count; i++) {
            continuations[i] = ((ButtonClickHandler.Request) queue.items[i]).continuation;
        }

        for (int i = 0; i < count; i++) {
            continuations[i].cancel(cause);
        }

        // Any request still in the list after all the cancels raises IllegalStateException.
        if (queue.size != 0) {
            InlineClassHelperKt.throwIllegalStateException("uncancelled requests present");
        }
    }

    public final void resumeAll() {
        GrowableArray<ButtonClickHandler.Request> queue = this.requests;
        kotlin.ranges.c_2 range = kotlin.ranges.d_2.m(0, queue.size);
        // The loop runs from the range's b up to and including c, and does nothing when b exceeds
        // c.
        int i = range.b;
        int last = range.c;
        if (i <= last) {
            while (true) {
                Continuation block = ((ButtonClickHandler.Request) queue.items[i]).continuation;
                Unit value = Unit.INSTANCE;
                Outcome.Companion outcomeCompanion = Outcome.COMPANION;
                block.resumeWith(value);
                if (i == last) {
                    break;
                }
                i++;
            }
        }
        // The list is cleared only after the loop, so requests added during a resume are cleared
        // without being resumed.
        queue.clear();
    }
}

/*
 * Captures a Function0 callback and an int index. On invoke it casts its two arguments to m_2 and
 * Integer, passes them after both captured values to
 * LoadMoreErrorItemKt.recomposeLoadMoreErrorItem, and returns that call's result.
 */
package com.renteto.feature.community.item.basicItem;

import i1.m_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Function2 taking (composer, flags) that forwards the captured callback to the load-more error composable.
public final class LoadMoreErrorComposable implements Function2 {
    public final Function0 callback;
    public final int index;

    /**
     * Order flips between constructor and call: index comes first here, but the callback comes
     * first in the forwarded call.
     */
    public LoadMoreErrorComposable(int index, Function0 callback) {
        this.callback = callback;
        this.index = index;
    }

    @Override
    public final Object invoke(Object v1, Object v2) {
        final var newInstance = (m_2) v1;
        final var invoke = (Integer) v2;
        return LoadMoreErrorItemKt.recomposeLoadMoreErrorItem(this.callback, this.index, newInstance, invoke);
    }
}

/*
 * Captures an int index and a variant, and on invoke casts its two arguments to m_2 and Integer
 * before passing them, after the index, to the load-more-error preview or the avatar renderer.
 */
package com.renteto.feature.community.item.basicItem;

import com.renteto.feature.nia.ui.components.ChatComponentsKt;

import i1.m_2;

import kotlin.jvm.functions.Function2;

// Function2 taking (composer, flags) that forwards to one of two composables, chosen by variant.
public final class IndexedErrorOrChatComposable implements Function2 {
    public final int variant;
    public final int index;

    public IndexedErrorOrChatComposable(int index, int variant) {
        this.variant = variant;
        this.index = index;
    }

    @Override
    public final Object invoke(Object v1, Object v2) {
        // Only 0 picks the load-more-error preview; 1 and every other value render the avatar.
        switch (variant) {
            case 0:
                final var newInstance = (m_2) v1;
                final var invoke = (Integer) v2;
                return LoadMoreErrorItemKt.recomposePreviewLoadMoreErrorItem(this.index, newInstance, invoke);
            default:
                final var newInstance4 = (m_2) v1;
                final var invoke4 = (Integer) v2;
                return ChatComponentsKt.renderNiaAvatar(this.index, newInstance4, invoke4);
        }
    }
}

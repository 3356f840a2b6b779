/*
 * Captures an int index and a variant; each invoke casts its two arguments to m_2 and Integer. It
 * passes them, after the index, to either the text-content list preview or the link-preview tag
 * function, and returns what that call returns.
 */
package com.renteto.feature.community.item.basicItem;

import com.renteto.feature.newslist.cardWidgets.shortpostmodule.UGCShortPostCarouselAdapterKt;

import i1.m_2;

import kotlin.jvm.functions.Function2;

// Function2 taking (composer, flags) that forwards to one of two composables, chosen by variant.
public final class IndexedTextOrCarouselComposable implements Function2 {
    public final int variant;
    public final int index;

    /**
     * Arguments come as (index, variant); swapping them at a call site would route by the index
     * value instead.
     */
    public IndexedTextOrCarouselComposable(int index, int variant) {
        this.variant = variant;
        this.index = index;
    }

    @Override
    public final Object invoke(Object v1, Object v2) {
        switch (variant) {
            case 0:
                final var newInstance = (m_2) v1;
                final var invoke = (Integer) v2;
                return TextContentItemForListKt.recomposePreviewTextContentViewForList(this.index, newInstance, invoke);
            default:
                final var newInstance5 = (m_2) v1;
                final var invoke5 = (Integer) v2;
                return UGCShortPostCarouselAdapterKt.invokeLinkPreviewTag(this.index, newInstance5, invoke5);
        }
    }
}

/*
 * Captures an int index and a variant; invoke casts its two arguments to m_2 and Integer. It
 * forwards them after the index to the media-header preview update or the calendar picker, and
 * returns the callee's result.
 */
package com.renteto.feature.community.item.basicItem;

import com.renteto.feature.content.localevents.compose.CalenderPickerKt;

import i1.m_2;

import kotlin.jvm.functions.Function2;

// Function2 taking (composer, flags) that forwards to one of two composables, chosen by variant.
public final class MediaHeaderOrCalendarComposable implements Function2 {
    public final int variant;
    public final int index;

    public MediaHeaderOrCalendarComposable(int index, int variant) {
        this.variant = variant;
        this.index = index;
    }

    @Override
    public final Object invoke(Object v1, Object v2) {
        // Variant 0 selects the media header; every other value selects the calendar picker.
        switch (variant) {
            case 0:
                final var newInstance = (m_2) v1;
                final var invoke = (Integer) v2;
                return MediaHeaderItemKt.updatePreviewMediaHeader(this.index, newInstance, invoke);
            default:
                final var newInstance2 = (m_2) v1;
                final var invoke2 = (Integer) v2;
                return CalenderPickerKt.recomposeCalenderPicker(this.index, newInstance2, invoke2);
        }
    }
}

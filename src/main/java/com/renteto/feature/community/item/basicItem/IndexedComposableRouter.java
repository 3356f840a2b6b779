/*
 * Captures an int index and a variant; invoke casts its two arguments to m_2 and Integer. It
 * passes them after the index to one of three functions, from the load-error page, chat components
 * or weather item presenter, and returns the callee's result.
 */
package com.renteto.feature.community.item.basicItem;

import com.renteto.feature.nia.ui.components.ChatComponentsKt;
import com.renteto.feature.push.dialog.VerticalWeatherItemPresenterKt;

import i1.m_2;

import kotlin.jvm.functions.Function2;

// Function2 taking (composer, flags) that forwards to one of three composables, chosen by variant.
public final class IndexedComposableRouter implements Function2 {
    public final int variant;
    public final int index;

    /**
     * Parameter order is (index, variant), so new IndexedComposableRouter(5, 1) stores index 5 and
     * routes to ChatComponentsKt.renderPreviewUis.
     */
    public IndexedComposableRouter(int index, int variant) {
        this.variant = variant;
        this.index = index;
    }

    @Override
    public final Object invoke(Object v1, Object v2) {
        // Values other than 0 and 1 all go to previewWeatherItem.
        switch (variant) {
            case 0:
                final var newInstance = (m_2) v1;
                final var invoke = (Integer) v2;
                return LoadErrorPageKt.recomposePreviewLoadingError(this.index, newInstance, invoke);
            case 1:
                final var newInstance2 = (m_2) v1;
                final var invoke2 = (Integer) v2;
                return ChatComponentsKt.renderPreviewUis(this.index, newInstance2, invoke2);
            default:
                final var newInstance3 = (m_2) v1;
                final var invoke3 = (Integer) v2;
                return VerticalWeatherItemPresenterKt.previewWeatherItem(this.index, newInstance3, invoke3);
        }
    }
}

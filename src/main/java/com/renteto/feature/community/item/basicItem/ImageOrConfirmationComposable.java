/*
 * Captures an untyped content object, an int index and a variant; invoke casts its two arguments
 * to m_2 and Integer. It forwards them, after content and index, to the single-image or the
 * subscription-confirmation function and returns that result.
 */
package com.renteto.feature.community.item.basicItem;

import com.renteto.feature.subscription.ui.subscribeconfirm.SubscriptionConfirmationScreenKt;

import i1.m_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Function2 taking (composer, flags) that forwards to one of two composables, chosen by variant.
public final class ImageOrConfirmationComposable implements Function2 {
    public final int variant;
    /**
     * Read as a String for variant 0 and as a Function0 for any other variant; a non-null value of
     * the other type fails with ClassCastException only when invoke runs.
     */
    public final Object content;
    public final int index;

    public ImageOrConfirmationComposable(Object arg, int index, int variant) {
        this.variant = variant;
        this.content = arg;
        this.index = index;
    }

    @Override
    public final Object invoke(Object v1, Object v2) {
        switch (variant) {
            case 0:
                final var newInstance = (m_2) v1;
                final var invoke = (Integer) v2;
                return SingleImageItemKt.recomposeSingleImageItem((String) this.content, index, newInstance, invoke);
            default:
                final var newInstance3 = (m_2) v1;
                final var invoke3 = (Integer) v2;
                return SubscriptionConfirmationScreenKt.recomposeSubscriptionConfirmation((Function0) this.content, index, newInstance3, invoke3);
        }
    }
}

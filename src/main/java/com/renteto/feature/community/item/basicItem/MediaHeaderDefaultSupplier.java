package com.renteto.feature.community.item.basicItem;

import kotlin.jvm.functions.Function0;

// Function0 that returns the result of the media header's argument-less preview function.
public final class MediaHeaderDefaultSupplier implements Function0 {
    /**
     * Holds no state, so any instance behaves the same as any other.
     */
    @Override
    public final Object invoke() {
        return MediaHeaderItem3Kt.noOpPreviewRetry();
    }
}

/*
 * Keeps only an int variant, and on invoke returns the result of a static call picked by it, with
 * no arguments passed through.
 */
package com.renteto.feature.community.item.basicItem;

import com.renteto.feature.nia.ui.components.ChatComponentsKt;
import com.renteto.feature.videocreator.prompthub.VideoPromptHubViewModel;

import kotlin.jvm.functions.Function0;

// Function0 that returns the result of one of three argument-less functions, chosen by variant.
public final class DefaultValueSupplier implements Function0 {
    public final int variant;

    public DefaultValueSupplier(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        // Variants 0 and 1 pick the first two calls; every other value, such as 2 or -1, picks
        // VideoPromptHubViewModel.onLoadMoreDone.
        switch (variant) {
            case 0:
                return LoadErrorPageKt.previewNoOpAction();
            case 1:
                return ChatComponentsKt.onPreviewEmptyAction();
            default:
                return VideoPromptHubViewModel.onLoadMoreDone();
        }
    }
}

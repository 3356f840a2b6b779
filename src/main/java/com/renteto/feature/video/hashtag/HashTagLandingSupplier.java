/*
 * Function0 that serves as a lazy value for Kotlin callers. kind 0 returns
 * VideoHashTagLandingFragment.provideLazyValue(); any other kind returns
 * ShortPostCreationViewModel.createDraftId().
 */
package com.renteto.feature.video.hashtag;

import com.renteto.feature.videocreator.article.ShortPostCreationViewModel;

import kotlin.jvm.functions.Function0;

public final class HashTagLandingSupplier implements Function0<Object> {
    // Selects which of the merged suppliers this instance runs
    public final int kind;

    public HashTagLandingSupplier(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only 0 picks the landing value, so every other kind, negatives included, falls to the
        // draft id branch.
        switch (this.kind) {
            case 0:
                return VideoHashTagLandingFragment.provideLazyValue();
            default:
                return ShortPostCreationViewModel.createDraftId();
        }
    }
}

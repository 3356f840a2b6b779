/*
 * Zero-argument callback that holds two values and, when invoked, passes them to one of three
 * handlers chosen by kind.
 */
package com.renteto.feature.devmode.ui;

import com.renteto.feature.newsdetail.viewmodel.JournalistBottomSheetItem;
import com.renteto.feature.newslist.JournalistBottomSheetKt;
import com.renteto.feature.video.api.bean.VideoPromptDetail;
import com.renteto.feature.videocreator.promptdetail.VideoPromptDetailFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class FeedTestSwitchSupplier implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;

    public FeedTestSwitchSupplier(int i, Object first, Object second) {
        this.kind = i;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object value = this.second;
        Object target = this.first;
        // Kinds 0 and 1 pass a Function1 plus a String or a JournalistBottomSheetItem. Every other
        // value reaches the default branch, which expects a VideoPromptDetailFragment and a
        // VideoPromptDetail. Casts are checked only at invoke time, so a wrong pairing surfaces as
        // ClassCastException then.
        switch (i) {
            case 0:
                return FeedTestActivity.trackModuleSelectionInitial((Function1) target, (String) value);
            case 1:
                return JournalistBottomSheetKt.dispatchItemClick((Function1) target, (JournalistBottomSheetItem) value);
            default:
                return VideoPromptDetailFragment.onCreatePostRequested((VideoPromptDetailFragment) target, (VideoPromptDetail) value);
        }
    }
}

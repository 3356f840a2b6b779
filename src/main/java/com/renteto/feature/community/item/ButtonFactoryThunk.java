/*
 * Zero-argument function that forwards its one captured callback to a static helper chosen by
 * kind: 0 goes to CreatePostButtonKt.invokeCommunityPostViewClick, and any other value goes to the
 * survey dialog's invokeAction.
 */
package com.renteto.feature.community.item;

import com.renteto.feature.nia.ui.NiaSurveyBottomSheetDialogFragment;

public final class ButtonFactoryThunk implements kotlin.jvm.functions.Function0 {

    public final int kind;
    public final kotlin.jvm.functions.Function0 callback;

    public ButtonFactoryThunk(int kind, kotlin.jvm.functions.Function0 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // Only 0 has its own case, so kinds such as 1, 7 or -3 all take the default branch.
        switch (kind) {
            case 0:
                return CreatePostButtonKt.invokeCommunityPostViewClick(callback);
            default:
                return NiaSurveyBottomSheetDialogFragment.invokeAction(callback);
        }
    }
}

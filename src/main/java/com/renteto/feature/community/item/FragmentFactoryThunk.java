package com.renteto.feature.community.item;

import com.renteto.feature.nia.ui.NiaSurveyBottomSheetDialogFragment;

public final class FragmentFactoryThunk implements kotlin.jvm.functions.Function0 {

    public final int kind;

    public FragmentFactoryThunk(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return CreatePostButtonKt.invokePreviewCommunityPostViewClick();
            case 1:
                return NiaSurveyBottomSheetDialogFragment.doNothingPreview();
            default: {
                // Each call builds a fresh object, and h is set from that object's own d only
                // after the constructor has run.
                t1.y_2 result = new t1.y_2(new Ye.e_2(4));
                result.h = t1.f_2.a_2.d(result.d);
                return result;
            }
        }
    }
}

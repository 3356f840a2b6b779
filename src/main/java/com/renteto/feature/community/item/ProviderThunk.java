package com.renteto.feature.community.item;

import com.renteto.feature.home.tab.drama.MiniDramaTabFragment;
import com.renteto.feature.nia.ui.NiaSurveyBottomSheetDialogFragment;

public final class ProviderThunk implements kotlin.jvm.functions.Function0 {

    public final int kind;

    public ProviderThunk(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Kinds 2, 5 and -1 all land in the default branch.
        switch (kind) {
            case 0:
                return CreatePostButtonKt.invokePreviewPostHeaderClick();
            case 1:
                return MiniDramaTabFragment.createViewModelFactory();
            default:
                return NiaSurveyBottomSheetDialogFragment.doNothing();
        }
    }
}

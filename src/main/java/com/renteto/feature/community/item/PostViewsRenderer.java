package com.renteto.feature.community.item;

import com.renteto.feature.community.post.CommunityPostViewsKt;

public final class PostViewsRenderer implements kotlin.jvm.functions.Function2 {

    public final int kind;
    public final int index;

    /**
     * Index is taken before kind here, which is the opposite of the field order.
     */
    public PostViewsRenderer(int index, int kind) {
        this.kind = kind;
        this.index = index;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The flags are unboxed before the switch, so a null second argument fails whichever
        // branch kind selects.
        int intValue = ((Integer) changedArg).intValue();
        switch (kind) {
            case 0:
                return CreatePostButtonKt.invokePreviewCommunityPostView(
                    index,
                    (i1.Composer) composerArg,
                    intValue
                );
            default:
                return CommunityPostViewsKt.previewCharCountCircleRecompose(
                    index,
                    (i1.Composer) composerArg,
                    intValue
                );
        }
    }
}

/*
 * Keeps one untyped target and a variant. Invoke casts the target and its single argument to the
 * pair of types the chosen static handler needs, and returns that handler's result. Each variant
 * needs a matching target at construction and a matching argument at call time, or the cast throws
 * ClassCastException.
 */
package com.renteto.feature.community.item.basicItem;

import H0.G_2;

import com.renteto.data.video.ImageInfo;
import com.renteto.feature.community.post.CommunityPostFragment;
import com.renteto.feature.videocreator.image.select.ImageSelectViewHolder;
import com.renteto.feature.videocreator.videomanagement.list.SubmittedUgcContentsFragment;

import contents.v1.PostConfigOuterClass;

import java.util.List;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

// Function1 that passes its argument, together with the captured target, to one of four handlers chosen by variant.
public final class ItemClickHandler implements Function1 {
    public final int variant;
    public final Object target;

    /**
     * The second parameter becomes the variant, so new ItemClickHandler(fragment, 1) calls
     * onPostConfigLoaded with that fragment.
     */
    public ItemClickHandler(Object arg, int index) {
        this.variant = index;
        this.target = arg;
    }

    @Override
    public final Object invoke(Object p) {
        switch (variant) {
            case 0:
                return HorizontalImagesItemKt.buildLazyRowContent((List) this.target, (G_2) p);
            case 1:
                return CommunityPostFragment.onPostConfigLoaded((CommunityPostFragment) this.target, (PostConfigOuterClass.PostConfig) p);
            case 2:
                return ImageSelectViewHolder.onImageInfoChanged((ImageSelectViewHolder) this.target, (ImageInfo) p);
            default:
                // Variant 3 and any other value outside 0 to 2 land here, needing a
                // SubmittedUgcContentsFragment target and a Pair argument.
                return SubmittedUgcContentsFragment.onCategoryPairChanged((SubmittedUgcContentsFragment) this.target, (Pair) p);
        }
    }
}

/*
 * No-argument supplier chosen by kind. Kind 0 reports whether a scroll state can move backward,
 * and kinds 1 and 2 forward to static helpers on feed card classes. Any other kind counts search
 * channels in an ArrayList target.
 */
package app.ui.wrappers;

import com.renteto.feature.newslist.cardWidgets.ReactionShortPostCardView;
import com.renteto.feature.newslist.vh.FeedCommunityPostCardViewVH;
import com.renteto.feature.search.magic.ui.ResultsPageKt;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

public final class ValueSupplier implements Function0 {

    public final int kind;
    public final Object target;

    public ValueSupplier(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                ScrollLayoutState scrollLayoutState = (ScrollLayoutState) obj;
                // True once the offset is above 0, for example 0.5; an offset of exactly 0 gives
                // false.
                return Boolean.valueOf(scrollLayoutState.scrollerOffset.getFloatValue() > 0.0f);
            case 1:
                return ReactionShortPostCardView.findImgView((ReactionShortPostCardView) obj);
            case 2:
                FeedCommunityPostCardViewVH vh = (FeedCommunityPostCardViewVH) obj;
                return FeedCommunityPostCardViewVH.hasPendingContent(vh);
            default:
                // Also reached for any kind above 2.
                ArrayList arrayList = (ArrayList) obj;
                return ResultsPageKt.countSearchChannels(arrayList);
        }
    }
}

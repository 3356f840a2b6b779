/*
 * Adapts one Function0 to several zero-argument actions chosen by kind, casting the target to the
 * type that kind expects. Kind 0 pastes through a text field's selection manager and returns true.
 * Kinds 1 to 6 forward to static calls and return their results, and any other kind compares two
 * int states. The kind must match the target's runtime type or the cast fails.
 */
package app.platform;

import com.mobilefuse.sdk.mraid.MraidAdRenderer;
import com.renteto.feature.community.CommunityListViewModel;
import com.renteto.feature.community.item.MultipleTypeFeedListKt;
import com.renteto.feature.newslist.cardWidgets.ReactionShortPostCardView;
import com.renteto.feature.newslist.vh.FeedCommunityPostCardViewVH;
import com.renteto.feature.videocreator.post.PostHomeFragment;
import com.renteto.feature.videocreator.trim.TrimClipFragment;

import kotlin.jvm.functions.Function0;

import scrolling.ComposeComparisonHolder;

public final class ThunkSupplier implements Function0 {

    public final int kind;
    public final Object target;

    public ThunkSupplier(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0: {
                // True is returned whether or not the paste changed the text.
                final ComposeState node = (ComposeState) target;
                node.selectionManager.paste();
                return true;
            }
            case 1: {
                return MraidAdRenderer.e((MraidAdRenderer) target);
            }
            case 2: {
                return MultipleTypeFeedListKt.refreshCommunityList((CommunityListViewModel) target);
            }
            case 3: {
                return ReactionShortPostCardView.findViewArea((ReactionShortPostCardView) target);
            }
            case 4: {
                return FeedCommunityPostCardViewVH.findShareArea((FeedCommunityPostCardViewVH) target);
            }
            case 5: {
                return PostHomeFragment.onPostError((PostHomeFragment) target);
            }
            case 6: {
                return TrimClipFragment.createClipAdapter((TrimClipFragment) target);
            }
            default: {
                final ComposeComparisonHolder holder = (ComposeComparisonHolder) target;
                // True while the current value is strictly below the maximum: 4 and 5 give true,
                // while 5 and 5 give false.
                return holder.currentValue.getIntValue() < holder.maxValue.getIntValue();
            }
        }
    }
}

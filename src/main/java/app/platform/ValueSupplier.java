/*
 * Adapts one Function0 to five suppliers chosen by kind, casting the target to the type each one
 * needs. Kind 0 puts a text field into selection mode and returns true. Kinds 1 to 3 return what
 * the feature helpers produce, and any other kind returns a state's maximum as a float.
 */
package app.platform;

import android.view.View;

import com.renteto.feature.newslist.cardWidgets.ReactionShortPostCardView;
import com.renteto.feature.newslist.vh.FeedCommunityPostCardViewVH;
import com.renteto.feature.video.stream.vh.VideoStreamOnBoardingHolder;

import kotlin.jvm.functions.Function0;

import scrolling.ComposeStateHolder;

public final class ValueSupplier implements Function0 {

    public final int kind;
    public final Object target;

    public ValueSupplier(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            // The result is true whatever enterSelectionMode does, and true is also the argument
            // passed to it.
            case 0:
                ((ComposeState) target).selectionManager.enterSelectionMode(true);
                return true;
            case 1:
                return ReactionShortPostCardView.findReplyArea((ReactionShortPostCardView) target);
            case 2:
                return FeedCommunityPostCardViewVH.findCommentArea((FeedCommunityPostCardViewVH) target);
            case 3:
                return VideoStreamOnBoardingHolder.createPostLauncherFor((View) target);
            default:
                // The int maximum is widened to float, so 100 becomes 100.0f.
                return (float) ((ComposeStateHolder) target).state.maxValue.getIntValue();
        }
    }
}

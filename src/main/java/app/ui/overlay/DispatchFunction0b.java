/*
 * A Function0 class that forwards to one of six targets chosen by a branch code set at
 * construction. Each case casts the stored target to the type it expects and returns the helper's
 * result.
 */
package app.ui.overlay;

import com.renteto.feature.comment.PopCommentListActivity;
import com.renteto.feature.community.CommunityWelcomeBottomFragment;
import com.renteto.feature.newslist.cardWidgets.UGCShortPostCardView;
import com.renteto.feature.videocreator.VideoCreatorEntranceFragment;
import com.renteto.feature.videocreator.edit.EditFragment;

import compose.StreamResolver;

import kotlin.jvm.functions.Function0;

public final class DispatchFunction0b implements Function0 {
    public final int branch;
    public final Object target;

    public DispatchFunction0b(Object target, int branch) {
        this.branch = branch;
        this.target = target;
    }

    @Override
    public Object invoke() {
        // Codes 0 to 4 have their own cases. Every other value, including negatives, runs the
        // EditFragment case.
        switch (branch) {
            case 0: {
                // Returns the resolver's image loader as is, with no other work.
                return ((StreamResolver) target).getImageLoader();
            }
            case 1: {
                return PopCommentListActivity.createBinding((PopCommentListActivity) target);
            }
            case 2: {
                return CommunityWelcomeBottomFragment.invokeOnCloseCallback((Function0) target);
            }
            case 3: {
                return UGCShortPostCardView.findHeaderView((UGCShortPostCardView) target);
            }
            case 4: {
                return VideoCreatorEntranceFragment.getNavControllerFor((VideoCreatorEntranceFragment) target);
            }
            default: {
                return EditFragment.createVideoEditor((EditFragment) target);
            }
        }
    }
}

/*
 * Adapts one Function0 to several zero-argument calls. The constructor fixes a receiver and a case
 * id, and invoke casts the receiver to the type that case expects. Case 0 posts a callback for the
 * receiver's layout node through its owner's dispatcher. Cases 1 to 5 forward to static helpers,
 * and any other id reads an int from a state holder and returns it as a float. The case id must
 * match the receiver's runtime type or the cast fails.
 */
package app.platform;

import androidx.compose.ui.platform.AndroidComposeView;

import com.renteto.feature.content.localevents.compose.EventFilterDialogPageKt;
import com.renteto.feature.newslist.cardWidgets.ReactionShortPostCardView;
import com.renteto.feature.newslist.vh.FeedCommunityPostCardViewVH;
import com.renteto.feature.share.ShareScreenshotDialogFragment;
import com.renteto.feature.videocreator.cover.SelectCoverFragment;

import nodes.LayoutNodeRef;
import nodes.NodeLookup;
import nodes.OwnerLookup;

import owner.OwnerCallback;
import owner.OwnerHolder;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import scrolling.ComposeStateHolder;

/**
 * Function0 that dispatches to one of several callbacks chosen by {@code caseId}.
 */
public final class LazyValueProvider implements Function0 {

    public final int caseId;
    public final Object receiver;

    public LazyValueProvider(Object receiver, int caseId) {
        this.caseId = caseId;
        this.receiver = receiver;
    }

    @Override
    public Object invoke() {
        switch (caseId) {
            case 0: {
                LayoutNodeRef node = NodeLookup.requireLayoutNode((ComposeState) receiver);
                // A deactivated node posts nothing, and case 0 returns Unit either way.
                if (node.isDeactivated) {
                    return Unit.INSTANCE;
                }
                // The owner is cast to AndroidComposeView; when the holder read from it is null,
                // the post is skipped.
                OwnerHolder wrapper = ((AndroidComposeView) OwnerLookup.requireOwner(node)).I;
                if (wrapper != null) {
                    // The post is keyed by the node's semanticsId and carries an OwnerCallback
                    // that wraps the holder and the node.
                    wrapper.controller.dispatcher.post(node.semanticsId, new OwnerCallback(wrapper, node));
                }
                return Unit.INSTANCE;
            }
            case 1: {
                return EventFilterDialogPageKt.readSelectedFilter((MutableState) receiver);
            }
            case 2: {
                return ReactionShortPostCardView.findBtnDislike((ReactionShortPostCardView) receiver);
            }
            case 3: {
                return FeedCommunityPostCardViewVH.findActionArea((FeedCommunityPostCardViewVH) receiver);
            }
            case 4: {
                return ShareScreenshotDialogFragment.inflateBinding((ShareScreenshotDialogFragment) receiver);
            }
            case 5: {
                return SelectCoverFragment.createCoverAdapter((SelectCoverFragment) receiver);
            }
            default:
                // The int is widened to float and boxed, so 3 becomes 3.0f.
                return (float) ((ComposeStateHolder) receiver).state.currentValue.getIntValue();
        }
    }
}

/*
 * No-argument action chosen by kind. Kind 0 reports whether a scroll state can still move forward,
 * and kind 1 registers snapshot observation for an owner's layout node. Kinds 2 to 6 forward to
 * static helpers on feature views and screens, and kind 7 creates a data store for a Context. Any
 * other kind reports whether a holder's item list is non-empty.
 */
package app.ui.wrappers;

import android.content.Context;

import androidx.compose.ui.platform.AndroidComposeView;

import platform.Owner;

import com.renteto.data.card.FollowSuggestionAdapter;
import com.renteto.feature.newslist.cardWidgets.ReactionShortPostCardView;
import com.renteto.feature.newslist.vh.FeedCommunityPostCardViewVH;
import com.renteto.feature.trendingtopic.ui.detail.TopicDetailActivity;
import com.renteto.feature.videocreator.post.PostHomeFragment;

import datastore.DataStoreFactory;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import mutation.ComposeComparisonHolder;

import node.LayoutNode;
import node.LayoutNodes;
import node.Owners;

import observer.ObserverAction;
import observer.SnapshotHolder;

public final class SwitchAction implements Function0 {

    public final int kind;
    public final Object target;

    public SwitchAction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                ScrollLayoutState scrollState = (ScrollLayoutState) obj;
                // True while the offset is below the maximum, for example 40 of 100; equal values
                // give false.
                return scrollState.scrollerOffset.getFloatValue() < scrollState.scrollerMax.getFloatValue();
            case 1:
                Owner owner = (Owner) obj;
                LayoutNode layoutNodeNodeOf = LayoutNodes.nodeOf(owner);
                // Detached nodes are skipped, and the observer may be null, so this kind can do
                // nothing; either way it returns Unit.
                if (!layoutNodeNodeOf.detached) {
                    // The node's owner is cast to AndroidComposeView, so any other owner type
                    // fails here.
                    AndroidComposeView androidComposeView = (AndroidComposeView) Owners.owner(layoutNodeNodeOf);
                    SnapshotHolder snapshotObserver = androidComposeView.I;
                    if (snapshotObserver != null) {
                        // Observation is keyed by the node's key and runs an ObserverAction bound
                        // to this observer and node.
                        snapshotObserver.registry.observer.observe(layoutNodeNodeOf.key, new ObserverAction(snapshotObserver, layoutNodeNodeOf));
                    }
                }
                break;
            case 2:
                FollowSuggestionAdapter.SuggestionViewHolder vh = (FollowSuggestionAdapter.SuggestionViewHolder) obj;
                return FollowSuggestionAdapter.SuggestionViewHolder.createFollowBtnVH(vh);
            case 3:
                return ReactionShortPostCardView.findViewCount((ReactionShortPostCardView) obj);
            case 4:
                return FeedCommunityPostCardViewVH.refreshActions((FeedCommunityPostCardViewVH) obj);
            case 5:
                TopicDetailActivity activity = (TopicDetailActivity) obj;
                return TopicDetailActivity.onJoinTalkConfirmed(activity);
            case 6:
                return PostHomeFragment.finishWithDraft((PostHomeFragment) obj);
            case 7:
                // Each call uses the same fixed file name together with the given Context.
                return DataStoreFactory.create((Context) obj, "aqs/sessionConfigsDataStore.data");
            default:
                ComposeComparisonHolder holder = (ComposeComparisonHolder) obj;
                return holder.items.size() > 0;
        }
        return Unit.INSTANCE;
    }
}

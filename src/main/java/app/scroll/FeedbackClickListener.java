/*
 * Bundles five no-argument callbacks into one Function0. The branch comes from kind, and each
 * branch casts the stored target to the type it needs. Kinds 2 to 4 delegate to static lookups on
 * views and view models.
 */
package app.scroll;

import com.renteto.feature.newslist.cardWidgets.ReactionShortPostCardView;
import com.renteto.feature.video.stream.vh.VideoStreamAdHolder;
import com.renteto.feature.videocreator.location.VideoLocationViewModel;

import editing.EditorNode;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelResult;

public final class FeedbackClickListener implements Function0 {

    public final Object target;
    public final int kind;

    public FeedbackClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            // Polls the channel without suspending. The result is null when no element is waiting.
            case 0: return (DragInput.Event) ChannelResult.getOrNull_impl(((Channel) target).tryReceive_PtdJZtk());
            // Returns false only when the node is both enabled and active. Every other combination
            // returns true.
            case 1: {
                EditorNode node = (EditorNode) target;
                if (node.enabled) {
                    if (node.isActive()) {
                        return false;
                    }
                }
                return true;
            }
            case 2: return ReactionShortPostCardView.findBtnLike(((ReactionShortPostCardView) target));
            case 3: return VideoStreamAdHolder.invokeMultiFormatAdFeedback(((VideoStreamAdHolder) target));
            // Any kind other than 0 to 3 reaches this branch.
            default: return VideoLocationViewModel.createNearbyPoiLiveData(((VideoLocationViewModel) target));
        }
    }
}

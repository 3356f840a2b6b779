/*
 * Groups ten no-argument actions behind one Function0, picked by the kind given at construction,
 * each working on the single captured target. The actions include sending a cancel event on a
 * gesture channel, checking whether a position is specified, returning views or results from
 * static helpers, and wrapping a packed offset.
 */
package app.scroll;

import com.mobilefuse.sdk.MobileFuseOmniAd;
import com.renteto.feature.newslist.cardWidgets.ReactionShortPostCardView;
import com.renteto.feature.newslist.vh.FeedCommunityPostCardViewVH;
import com.renteto.feature.newslist.vh.FeedNativeVideoBigCardVH;
import com.renteto.feature.videocreator.videomanagement.list.UGCShortPostInProfileView;

import geometry.OffsetHolder;
import app.selection.PositionProvider;
import app.state.PositionState;
import androidx.compose.ui.text.AnnotatedString;
import app.ui.wrappers.CancelHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.channels.ChannelResult;
import kotlinx.coroutines.channels.SendChannel;

public final class ViewPagerFactory implements Function0 {

    public final int kind;
    public final Object target;

    public ViewPagerFactory(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                SendChannel channel = ((GestureNode) this.target).channel;
                // Without a channel the cancel is not sent. trySend never suspends, and a failed
                // send is ignored.
                if (channel != null) {
                    ChannelResult.box_impl(channel.trySend_JP2dKIU(PointerEvent.Cancelled.INSTANCE));
                }
                return Unit.INSTANCE;
            case 1:
                // The captured string is returned itself; no copy is made.
                return (AnnotatedString) this.target;
            case 2:
                ((CancelHandler) this.target).onCancel();
                return Unit.INSTANCE;
            case 3:
                // true unless the position is the unspecified NaN marker
                return (((PositionProvider) this.target).getPosition() & 0x7fffffff7fffffffL) != 9205357640488583168L;
            case 4:
                return MobileFuseOmniAd.f((MobileFuseOmniAd) this.target);
            case 5:
                return ReactionShortPostCardView.findAvatarIv((ReactionShortPostCardView) this.target);
            case 6:
                return FeedCommunityPostCardViewVH.handleClick((FeedCommunityPostCardViewVH) this.target);
            case 7:
                return FeedNativeVideoBigCardVH.findBtnLike((FeedNativeVideoBigCardVH) this.target);
            case 8:
                return UGCShortPostInProfileView.findContentView((UGCShortPostInProfileView) this.target);
            // Every kind above 8, and any negative kind, lands here and wraps the state's packed
            // offset in a new OffsetHolder on each call.
            default:
                long j = ((PositionState) this.target).offset;
                return new OffsetHolder(j);
        }
    }
}

/*
 * Zero-argument supplier over one captured source, with ten bodies chosen by kind. These are: a
 * Boolean query on a nullable layout holder; reading a MutableState through a page helper; static
 * lookups on card views and view holders; chat and hashtag view-model helpers; and, for every
 * other kind, the composer's current value.
 */
package app.ui.wrappers;

import app.chat.ChatViewModel;

import com.renteto.feature.community.item.CommunityCardItem;
import com.renteto.feature.content.weather2.compose.WeatherFeedDetailPageKt;
import com.renteto.feature.guide.v1.OnboardingPushPermissionForSpanishVH;
import com.renteto.feature.newslist.cardWidgets.ReactionShortPostCardView;
import com.renteto.feature.newslist.vh.FeedCommunityPostCardViewVH;
import com.renteto.feature.newslist.vh.FeedNativeVideoBigCardVH;
import com.renteto.feature.nia.ui.NBChatScreenKt;
import com.renteto.feature.video.hashtag.VideoHashTagViewModel;

import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.MutableState;
import selection.StateQuery;

public final class SimpleGetterFunction implements Function0 {
    public final int kind;
    public final Object source;

    public SimpleGetterFunction(Object obj, int i) {
        this.kind = i;
        this.source = obj;
    }

    @Override
    public final Object invoke() {
        boolean z = false;
        switch (this.kind) {
            case 0:
                LayoutHolder holder = (LayoutHolder) this.source;
                if (holder != null) {
                    // A null holder gives false; otherwise a new StateQuery with selector 2 runs
                    // on each call, as in DeferredValueSupplier kind 0.
                    z = ((Boolean) new StateQuery(holder, 2).invoke()).booleanValue();
                }
                return Boolean.valueOf(z);
            case 1:
                return CommunityCardItem.clickLikeControl((CommunityCardItem) this.source);
            case 2:
                return WeatherFeedDetailPageKt.readStateValue((MutableState) this.source);
            case 3:
                return OnboardingPushPermissionForSpanishVH.findTvIntro((OnboardingPushPermissionForSpanishVH) this.source);
            case 4:
                return ReactionShortPostCardView.findBtnFollow((ReactionShortPostCardView) this.source);
            case 5:
                return FeedCommunityPostCardViewVH.findHeaderView((FeedCommunityPostCardViewVH) this.source);
            case 6:
                return FeedNativeVideoBigCardVH.findReplyArea((FeedNativeVideoBigCardVH) this.source);
            case 7:
                return NBChatScreenKt.resetChat((ChatViewModel) this.source);
            case 8:
                return VideoHashTagViewModel.createRepository((VideoHashTagViewModel) this.source);
            default:
                // Every kind above 8, and any negative kind, reaches this cast, so the source must
                // then be a ComposerImpl.
                return ((ComposerImpl) this.source).currentValue();
        }
    }
}

/*
 * Zero-argument supplier over one captured source, with nine bodies chosen by kind. These are: a
 * Boolean query on a nullable layout holder; a position lookup on a tracked node; static helpers
 * on an ad object, view holders, card views or a Context; and, for every other kind, resolving a
 * property binding's stored value through its owner.
 */
package app.ui.wrappers;

import android.content.Context;

import com.mobilefuse.sdk.MobileFuseRewardedAd;
import com.renteto.feature.guide.v1.OnboardingPushPermissionForSpanishVH;
import com.renteto.feature.map.compose.MapReportPageKt;
import com.renteto.feature.newslist.cardWidgets.ReactionShortPostCardView;
import com.renteto.feature.newslist.vh.FeedCommunityPostCardViewVH;
import com.renteto.feature.newslist.vh.FeedNativeVideoBigCardVH;

import geometry.Offsets;

import kotlin.jvm.functions.Function0;
import node.Nodes;
import node.TrackedNode;
import props.PropertyBinding;
import props.PropertyOwner;
import selection.StateQuery;

public final class DeferredValueSupplier implements Function0 {
    public final int kind;
    public final Object source;

    public DeferredValueSupplier(Object obj, int i) {
        this.kind = i;
        this.source = obj;
    }

    @Override
    public final Object invoke() {
        boolean z = false;
        switch (this.kind) {
            case 0:
                LayoutHolder holder = (LayoutHolder) this.source;
                // A null holder yields false without running the query. A new StateQuery with
                // selector 2 is built and run on each call, so the result is never cached.
                if (holder != null) {
                    z = ((Boolean) new StateQuery(holder, 2).invoke()).booleanValue();
                }
                return Boolean.valueOf(z);
            case 1:
                TrackedNode node = (TrackedNode) this.source;
                // Detached nodes have no position.
                return node.o ? Nodes.positionOf(node) : Offsets.UNSET;
            case 2:
                return MobileFuseRewardedAd.c((MobileFuseRewardedAd) this.source);
            case 3:
                return OnboardingPushPermissionForSpanishVH.findTvIntroTip((OnboardingPushPermissionForSpanishVH) this.source);
            case 4:
                return MapReportPageKt.openCrimeMap((Context) this.source);
            case 5:
                return ReactionShortPostCardView.findVpContainer((ReactionShortPostCardView) this.source);
            case 6:
                return FeedCommunityPostCardViewVH.findContentView((FeedCommunityPostCardViewVH) this.source);
            case 7:
                return FeedNativeVideoBigCardVH.findBtnReply((FeedNativeVideoBigCardVH) this.source);
            default:
                PropertyBinding binding = (PropertyBinding) this.source;
                PropertyOwner owner = binding.owner;
                Object obj = binding.value;
                // The binding's value must be set before this supplier runs. A null value throws
                // IllegalArgumentException instead of being passed to owner.resolve.
                if (obj != null) {
                    return owner.resolve(binding, obj);
                }
                throw new IllegalArgumentException("Value should be initialized");
        }
    }
}

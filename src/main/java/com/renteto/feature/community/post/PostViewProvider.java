/*
 * Zero-argument provider bound to one owner object, returning the result of the lookup or action
 * that kind selects. Kinds 1 through 5 each call a static finder on a specific view holder or view
 * class, and kind 0 calls CommunityPostFragment.postDelayedFinish. Any other kind calls T on the
 * owner as a p_2. The owner must be an instance of the class the chosen branch casts to.
 */
package com.renteto.feature.community.post;

import com.renteto.feature.guide.v1.OnboardingPushPermissionForSpanishVH;
import com.renteto.feature.newslist.cardWidgets.ReactionShortPostCardView;
import com.renteto.feature.newslist.vh.FeedCommunityPostCardViewVH;
import com.renteto.feature.newslist.vh.FeedNativeVideoBigCardVH;
import com.renteto.feature.videocreator.videomanagement.list.UGCShortPostInProfileView;

import i1.p_2;

import kotlin.jvm.functions.Function0;

public final class PostViewProvider implements Function0 {
    public final Object owner;
    // Selects which call this instance forwards to.
    public final int kind;

    public PostViewProvider(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            default: {
                // Reached for kinds above 5 or below 0. The owner is cast to p_2, so, for example,
                // kind 6 with a CommunityPostFragment owner fails unless that fragment is also a
                // p_2.
                return ((p_2)this.owner).T();
            }
            case 5: {
                return UGCShortPostInProfileView.findContentView((UGCShortPostInProfileView)this.owner);
            }
            case 4: {
                return FeedNativeVideoBigCardVH.findBtnDislike((FeedNativeVideoBigCardVH)this.owner);
            }
            case 3: {
                return FeedCommunityPostCardViewVH.findPostCardView((FeedCommunityPostCardViewVH)this.owner);
            }
            case 2: {
                return ReactionShortPostCardView.findContentTv((ReactionShortPostCardView)this.owner);
            }
            case 1: {
                return OnboardingPushPermissionForSpanishVH.findBtnTurnOn((OnboardingPushPermissionForSpanishVH)this.owner);
            }
            // Kind 0 has no body and drops out of the switch to the fragment call below.
            case 0: 
        }
        return CommunityPostFragment.postDelayedFinish((CommunityPostFragment)this.owner);
    }
}

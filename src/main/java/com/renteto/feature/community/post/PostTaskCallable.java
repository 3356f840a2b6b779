/*
 * Holds eight values taken when the callback is built and passes them unchanged to
 * CommunityPostFragment.onTitleBarPostClick on invoke. Because canPost is a boolean captured at
 * construction, invoke passes the value from that moment, not a fresh one.
 */
package com.renteto.feature.community.post;

import A1.n_2;

import com.renteto.feature.videocreator.location.data.VideoLocation;

import i1.u0_2;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class PostTaskCallable implements Function0 {
    public final n_2 activeTasks;
    public final CommunityPostFragment fragment;
    public final boolean canPost;
    public final VideoLocation location;
    public final List items;
    public final u0_2 secondState;
    public final u0_2 firstState;
    public final u0_2 thirdState;

    public PostTaskCallable(n_2 activeTasks, CommunityPostFragment fragment, boolean canPost, VideoLocation location, List items, u0_2 firstState, u0_2 secondState, u0_2 thirdState) {
        this.activeTasks = activeTasks;
        this.fragment = fragment;
        this.canPost = canPost;
        this.location = location;
        this.items = items;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
    }

    @Override
    public final Object invoke() {
        // firstState is passed before secondState, the order the constructor received them in. The
        // fields declare secondState first, which does not affect this call.
        return CommunityPostFragment.onTitleBarPostClick(this.activeTasks, this.fragment, this.canPost, this.location, this.items, this.firstState, this.secondState, this.thirdState);
    }
}

package com.renteto.feature.home.tab.channel;

import androidx.lifecycle.Observer;

import com.renteto.feature.profile.FollowingListUsersVH;

import java.util.ArrayList;

/**
 * One observer for two targets, selected by kind. The target and the observed value must match the
 * casts. RecyclerAdapter builds the only kind (1); kind 0 was HomeChannelFragment's live location
 * observer, which now observes through its own lambda.
 */
public final class ChannelDataObserver implements Observer {
    public final int kind;
    public final Object target;

    public ChannelDataObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object users) {
        // Expects a FollowingListUsersVH target and an ArrayList value.
        ((FollowingListUsersVH) this.target).setData((ArrayList) users);
    }
}

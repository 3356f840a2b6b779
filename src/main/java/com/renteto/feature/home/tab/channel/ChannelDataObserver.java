package com.renteto.feature.home.tab.channel;

import androidx.lifecycle.Observer;

import app.weather.Location2;

import com.renteto.feature.profile.FollowingListUsersVH;

import java.util.ArrayList;

/**
 * One observer for two targets, selected by kind. The target and the observed value must match the
 * casts in each branch.
 */
public final class ChannelDataObserver implements Observer {
    public final int kind;
    public final Object target;

    public ChannelDataObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                HomeChannelFragment.onLiveLocationChanged((HomeChannelFragment) this.target, (Location2) obj);
                return;
            // Any kind other than 0 expects a FollowingListUsersVH target and an ArrayList value.
            default:
                ((FollowingListUsersVH) this.target).setData((ArrayList) obj);
                return;
        }
    }
}

package com.renteto.feature.newslist.cardWidgets.locationheader;

import android.view.View;

import com.renteto.data.NewsTag;
import com.renteto.data.settings.BlockedUser;
import com.renteto.data.video.PickedLocation;
import com.renteto.feature.newslist.dislike.FeedbackFragment;
import com.renteto.feature.settings.privacy.BlockUserItemView;
import com.renteto.feature.video.stream.StreamPlayerView;

import app.weather.Location2;

/**
 * One listener class for four unrelated click targets; kind decides how target and payload are
 * cast, so callers must pair them to match.
 */
public final class LocationHeaderClickListener implements View.OnClickListener {

    public final int kind;

    public final Object payload;

    public final Object target;

    /**
     * obj becomes target and obj2 payload; the meaning of each depends on kind.
     */
    public LocationHeaderClickListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.payload = obj2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                Location2 location = (Location2) this.payload;
                LocationHeaderCardView.startWeatherDetail((LocationHeaderCardView) this.target, location, view);
                return;
            case 1:
                // For kind 1 the target is the tag and the payload the fragment, the reverse of
                // kinds 0 and 2.
                FeedbackFragment.onLessItemClicked((NewsTag) this.target, (FeedbackFragment) this.payload, view);
                return;
            case 2:
                BlockUserItemView.onNicknameClicked((BlockUserItemView) this.target, (BlockedUser) this.payload, view);
                return;
            // Every kind above 2 lands here, with target the PickedLocation and payload the
            // StreamPlayerView.
            default:
                StreamPlayerView.onPickedLocationClicked((PickedLocation) this.target, (StreamPlayerView) this.payload, view);
                return;
        }
    }
}

/*
 * One-argument callback that routes the incoming value to a static handler on one of four owners,
 * selected by kind. Each branch casts both the owner and the argument, so they must match the
 * branch. The value must be a VideoLocation for kind 0 and the default, a News for kind 2 and a
 * T1.q_2 for kind 1.
 */
package com.renteto.feature.community.post;

import com.renteto.data.News;
import com.renteto.feature.nia.ui.NBChatScreenKt;
import com.renteto.feature.ugc.UGCShortPostDetailActivity;
import com.renteto.feature.videocreator.location.data.VideoLocation;
import com.renteto.feature.videocreator.record.RecordFragment;

import i1.u0_2;

import kotlin.jvm.functions.Function1;

public final class PostLocationHandler implements Function1 {
    public final Object owner;
    // Selects which call this instance forwards to.
    public final int kind;

    public PostLocationHandler(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            // Reached by every kind above 2 or below 0, so those kinds must carry a RecordFragment
            // owner.
            default: {
                return RecordFragment.onLocationSelected((RecordFragment)this.owner, (VideoLocation)value);
            }
            case 2: {
                return UGCShortPostDetailActivity.onNewsChanged((UGCShortPostDetailActivity)this.owner, (News)value);
            }
            case 1: {
                return NBChatScreenKt.captureListWidth((u0_2)this.owner, (T1.q_2)value);
            }
            // Empty label: kind 0 exits the switch and runs the CommunityPostFragment call after
            // it.
            case 0: 
        }
        return CommunityPostFragment.onLocationSelected((CommunityPostFragment)this.owner, (VideoLocation)value);
    }
}

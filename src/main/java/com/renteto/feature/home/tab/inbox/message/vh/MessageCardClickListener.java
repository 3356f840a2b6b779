package com.renteto.feature.home.tab.inbox.message.vh;

import android.view.View;

import com.renteto.data.Message;
import com.renteto.feature.content.social.bean.SocialProfile;
import com.renteto.feature.search.ManageMpFollowingActivity;

/**
 * A two-way dispatch where kind 0 puts the data object in target and the holder in payload, while
 * kind 1 has them the other way round.
 */
public final class MessageCardClickListener implements View.OnClickListener {
    // Selects which of the shared click handlers runs; any unknown value runs none.
    public final int kind;
    public final Object target;
    public final Object payload;

    public MessageCardClickListener(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                MessageVideoStatusVH.onVideoStatusClick((Message) target, (MessageVideoStatusVH) payload, view);
                return;
            case 1:
                ManageMpFollowingActivity.ViewHolder.handleUnfollowClick((ManageMpFollowingActivity.ViewHolder) target, (SocialProfile) payload, view);
                return;
            default:
                // The playable ad's icon click, once kind 2, is a click lambda in
                // NovaPlayableAdHolder; other kinds do nothing.
                return;
        }
    }
}

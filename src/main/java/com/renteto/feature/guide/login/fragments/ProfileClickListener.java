package com.renteto.feature.guide.login.fragments;

import android.view.View;

import com.renteto.feature.content.social.bean.SocialProfile;
import com.renteto.feature.home.tab.inbox.message.AppealReasonActivity;
import com.renteto.feature.profile.FollowingListUsersVH;

/**
 * Click dispatcher for screens holding one object; kind chooses the handler and target's cast
 * type.
 */
public final class ProfileClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ProfileClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // target must be the type cast in the selected case, otherwise the click throws
        // ClassCastException.
        switch (this.kind) {
            // Kinds 0, 1, 3 to 7 and 9 (login channel, push permission, posts tab, video report,
            // paid unsubscribe, weather close, location search, rating skip) have no handler here
            // (click lambdas in those screens, or in no file); nothing builds them.
            case 2:
                AppealReasonActivity.onViewClicked((AppealReasonActivity) target, view);
                return;
            case 8:
                FollowingListUsersVH.ViewHolder.openProfile((SocialProfile) target, view);
                return;
            default:
                return;
        }
    }
}

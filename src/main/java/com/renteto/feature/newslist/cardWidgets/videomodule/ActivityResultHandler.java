/*
 * Sends an activity result to one of two static handlers, picked by the kind given at
 * construction: kind 0 goes to VideoModuleHorizontalCardView.handleActivityResult with the stored
 * host, and any other kind goes to TopicDetailActivity.onLauncherResult.
 */
package com.renteto.feature.newslist.cardWidgets.videomodule;

import androidx.fragment.app.r_2;

import com.renteto.feature.trendingtopic.ui.detail.TopicDetailActivity;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResult;

public final class ActivityResultHandler implements ActivityResultCallback {
    public final int kind;
    public final r_2 host;

    public ActivityResultHandler(r_2 r_2Var, int i) {
        this.kind = i;
        this.host = r_2Var;
    }

    @Override
    public final void onActivityResult(Object obj) {
        switch (this.kind) {
            case 0:
                VideoModuleHorizontalCardView.handleActivityResult(this.host, (ActivityResult) obj);
                return;
            default:
                // Any kind other than 0 ends up here, so the host must then be a
                // TopicDetailActivity or the cast throws ClassCastException.
                TopicDetailActivity.onLauncherResult((TopicDetailActivity) this.host, (ActivityResult) obj);
                return;
        }
    }
}

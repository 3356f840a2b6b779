/*
 * Wraps a deferred call as a Kotlin no-argument function. Kind 0 forwards an action item and its
 * view to HomeCreatePostFragment.invokeActionItem; any other kind forwards a details view and a
 * callback to StreamPlayerVideoDetailsView.invokeBindDetails. The two Object fields must hold the
 * types the chosen branch casts to.
 */
package com.renteto.feature.home.tab;

import android.view.View;

import com.renteto.feature.video.stream.StreamPlayerVideoDetailsView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DeferredTabAction implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;

    public DeferredTabAction(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                HomeCreatePostFragment.ActionItem actionItem = (HomeCreatePostFragment.ActionItem) this.first;
                View itemView = (View) this.second;
                return HomeCreatePostFragment.invokeActionItem(actionItem, itemView);
            // Every kind other than 0 lands here, so an unknown kind is treated as the
            // details-view case.
            default:
                StreamPlayerVideoDetailsView detailsView = (StreamPlayerVideoDetailsView) this.first;
                Function1 onDescExpanded = (Function1) this.second;
                return StreamPlayerVideoDetailsView.invokeBindDetails(detailsView, onDescExpanded);
        }
    }
}

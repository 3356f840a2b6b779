/*
 * Forwards a View click to one of six static handlers, picked by kind, passing the stored target
 * cast to that handler's class together with the clicked view.
 */
package com.renteto.feature.devmode.ui.misc;

import android.view.View;

import com.renteto.feature.guide.login.fragments.ContinueGoogleLoginFragment;
import com.renteto.feature.newslist.cardWidgets.newsmodule.card.NewsModuleVerticalCardView;
import com.renteto.feature.newslist.vh.FeedCommunityPostCardViewVH;
import com.renteto.feature.newslist.vh.FeedNativeVideoBigCardVH;
import com.renteto.feature.videocreator.location.AddLocationFragment;

// Shared view click listener; kind selects which handler receives the click.
public final class ViewClickListener implements View.OnClickListener {

    /**
     * Values 0 to 4 each pick a fixed handler; any other value, negative ones included, falls
     * through to the location-selection handler.
     */
    public final int kind;

    /**
     * Must be an instance of the class that the chosen kind casts to, or onClick throws
     * ClassCastException.
     */
    public final Object target;

    public ViewClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Each case returns right after its handler, so one click runs exactly one handler.
        switch (this.kind) {
            case 0:
                TestImageSelectActivity.onSelectImagesClicked((TestImageSelectActivity) this.target, view);
                return;
            case 1:
                ContinueGoogleLoginFragment.onGoogleLoginClick((ContinueGoogleLoginFragment) this.target, view);
                return;
            case 2:
                NewsModuleVerticalCardView.onViewMoreClick((NewsModuleVerticalCardView) this.target, view);
                return;
            case 3:
                FeedCommunityPostCardViewVH.onPostCardClick((FeedCommunityPostCardViewVH) this.target, view);
                return;
            case 4:
                FeedNativeVideoBigCardVH.onUpClick((FeedNativeVideoBigCardVH) this.target, view);
                return;
            default:
                AddLocationFragment.onSelectLocationClick((AddLocationFragment) this.target, view);
                return;
        }
    }
}

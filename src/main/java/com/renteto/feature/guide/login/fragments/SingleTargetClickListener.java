package com.renteto.feature.guide.login.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.renteto.data.News;
import com.renteto.feature.home.HomeActivity;
import com.renteto.feature.home.tab.inbox.news.InboxNewsFragment;
import com.renteto.feature.map.MarkerListAdapter;
import com.renteto.feature.map.SafetyMapActivity;
import com.renteto.feature.newsdetail.widget.FontPopupView;
import com.renteto.feature.newslist.cardWidgets.newsmodule.card.NewsModuleVerticalCardView;
import com.renteto.feature.share.ShareImageDialogFragment;
import com.renteto.feature.video.stream.VideoStreamFragment;
import com.renteto.feature.videocreator.article.ShortPostDiscardPopupView;

/**
 * One click listener shared by many screens; kind picks the handler and target is cast to the type
 * that handler expects.
 */
public final class SingleTargetClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public SingleTargetClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // kind and target must match; a wrong pairing throws ClassCastException on click.
        switch (this.kind) {
            case 0:
                EmailSignUpFragment.onAgeCancelClicked((AlertDialog) target, view);
                return;
            case 1:
                InboxNewsFragment.onViewClicked((InboxNewsFragment) target, view);
                return;
            case 2:
                MarkerListAdapter.onAudioPlayClick((News) target, view);
                return;
            case 3:
                SafetyMapActivity.onZoomOutClick((SafetyMapActivity) target, view);
                return;
            case 4:
                FontPopupView.onLargeFontClick((FontPopupView) target, view);
                return;
            case 5:
                NewsModuleVerticalCardView.onSearchBarClicked((NewsModuleVerticalCardView) target, view);
                return;
            case 6:
                ShareImageDialogFragment.onShareLinkClick((ShareImageDialogFragment) target, view);
                return;
            case 7:
                VideoStreamFragment.onBackButtonClick((VideoStreamFragment) target, view);
                return;
            case 8:
                ShortPostDiscardPopupView.onDiscardClick((ShortPostDiscardPopupView) target, view);
                return;
            // Any kind above 8 lands here and target must be a FragmentActivity.
            default:
                Context context = (FragmentActivity) target;
                Intent intent = new Intent(context, HomeActivity.class);
                intent.setAction("android.intent.action.VIEW");
                // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP, so an existing HomeActivity is
                // reused and activities above it are closed.
                intent.setFlags(67108864);
                // Opens the saved-items section of the profile tab through the app's own deep
                // link.
                intent.setData(Uri.parse("dalnelin://home?tab=me_profile&part=type_saved"));
                context.startActivity(intent);
                return;
        }
    }
}

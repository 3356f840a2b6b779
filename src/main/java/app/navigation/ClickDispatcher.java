package app.navigation;

import app.analytics.AnalyticsTracker;
import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionParameters;

import android.view.View;

import com.facebook.FacebookButtonBase;
import com.renteto.R;
import com.renteto.common.web.NBWebActivity;
import com.renteto.feature.comment.CommunityCommentListActivity;
import com.renteto.feature.comment.emoji.EmojiDetailPopupView;
import com.renteto.feature.guide.login.fragments.SelectLoginChannelFragment;
import com.renteto.feature.guide.v1.OnboardingPushPermissionVH;
import com.renteto.feature.home.rating.RatingDialogFragment;
import com.renteto.feature.newslist.dislike.fragment.ReportVideoFragment;
import com.renteto.feature.profile.v1.PrivacyVH;
import com.renteto.feature.videocreator.trim.TrimClipFragment;
import com.almevia.android.ads.internal.rendering.addon.DisplayCardAddonViewHolder;

import java.util.HashMap;

// Dispatches a click to one of several targets, selected by id.
public final class ClickDispatcher implements View.OnClickListener {
  public final int id;
  public final Object target;

  public ClickDispatcher(Object target, int id) {
    this.id = id;
    this.target = target;
  }

  @Override
  public final void onClick(View view) {
    switch (id) {
      case 0:
        HashMap pendingMessages = NBWebActivity.pendingMessages;
        NBWebActivity webActivity = (NBWebActivity) target;
        webActivity.onBackPressed();
        break;
      case 1:
        ((AnalyticsTracker) target).handleClick();
        break;
      case 2:
        androidx.media3.ui.b_2 controlView = ((androidx.media3.ui.b_2.a_2) target).this$0$;
        Player player = controlView.i0;
        if (player != null && player.isCommandAvailable(29)) {
          TrackSelectionParameters parameters = controlView.i0.getTrackSelectionParameters();
          Player currentPlayer = controlView.i0;
          currentPlayer.setTrackSelectionParameters(
              parameters.buildUpon().clearOverridesOfType(1).enableTrackType(1).build());
          String label = controlView.getResources().getString(R.string.background_type_video);
          controlView.g.j[1] = label;
          controlView.l.dismiss();
        }
        break;
      case 3:
        FacebookButtonBase.a((FacebookButtonBase) target, view);
        break;
      case 4:
        CommunityCommentListActivity.onBackArrowClick((CommunityCommentListActivity) target, view);
        break;
      case 5:
        EmojiDetailPopupView.onCloseClick((EmojiDetailPopupView) target, view);
        break;
      case 6:
        SelectLoginChannelFragment.onClickDelegateSecond(
            (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.m_2) target, view);
        break;
      case 7:
        OnboardingPushPermissionVH.onFourStepsLaterClick((OnboardingPushPermissionVH) target, view);
        break;
      case 8:
        ReportVideoFragment.onReportClick((ReportVideoFragment) target, view);
        break;
      case 9:
        PrivacyVH.onPrivacyClick((PrivacyVH) target, view);
        break;
      case 10:
        TrimClipFragment.onTrimConfirmClick((TrimClipFragment) target, view);
        break;
      case 11:
        RatingDialogFragment.onRatingSubmitClick((RatingDialogFragment) target, view);
        break;
      default:
        DisplayCardAddonViewHolder.onCloseClicked((DisplayCardAddonViewHolder) target, view);
    }
  }
}

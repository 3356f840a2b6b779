package app.navigation;

import app.analytics.AnalyticsTracker;
import app.ui.binding.PageSettingsBinding;
import app.video.PlaybackToggleButton;

import android.view.View;

import com.renteto.common.web.WebDialog;
import com.renteto.feature.comment.CommunityCommentListActivity;
import com.renteto.feature.guide.v1.OnboardingPushPermissionVH;
import com.renteto.feature.home.tab.HomeCreatePostFragment;
import com.renteto.feature.home.tab.inbox.message.AppealReasonActivity;
import com.renteto.feature.map.SafetyMapActivity;
import com.renteto.feature.newsdetail.helper.NewsDetailLoadingHelper;
import com.renteto.feature.newslist.dislike.fragment.ReportVideoFragment;
import com.renteto.feature.settings.about.AboutActivity;
import com.renteto.nbui.arch.list.BaseListFragment;

// Dispatches a click to one of several targets, selected by id.
public final class ClickHandler implements View.OnClickListener {
  public final int id;
  public final Object target;

  public ClickHandler(Object target, int id) {
    this.id = id;
    this.target = target;
  }
  
  @Override
  public final void onClick(View view) {
    switch (id) {
      case 0:
        WebDialog target = (WebDialog) this.target;
        target.dismiss();
        break;
      case 1:
        AnalyticsTracker target1 = (AnalyticsTracker) this.target;
        target1.handleClick();
        break;
      case 2:
        PlaybackToggleButton target2 = (PlaybackToggleButton) this.target;
        PlaybackToggleButton.VolumeState currentState = target2.state;
        if (currentState == PlaybackToggleButton.VolumeState.MUTED) {
          target2.setState(PlaybackToggleButton.VolumeState.UN_MUTED);
        } else {
          target2.setState(PlaybackToggleButton.VolumeState.MUTED);
        }
        break;
      case 3:
        androidx.media3.ui.b_2.f_2 target3 = (androidx.media3.ui.b_2.f_2) this.target;
        int position = target3.getBindingAdapterPosition();
        androidx.media3.ui.b_2 controlView = target3.this$0;
        View anchorView = controlView.A;
        if (position == 0) {
          controlView.e(controlView.h, anchorView);
        } else if (position == 1) {
          controlView.e(controlView.j, anchorView);
        } else {
          controlView.l.dismiss();
        }
        break;
      case 4:
        CommunityCommentListActivity.onCloseClick((CommunityCommentListActivity) this.target, view);
        break;
      case 5:
        OnboardingPushPermissionVH.onTwoStepsLaterClick((OnboardingPushPermissionVH) this.target, view);
        break;
      case 6:
        HomeCreatePostFragment.openLinkPost((HomeCreatePostFragment) this.target, view);
        break;
      case 7:
        AppealReasonActivity.onReasonSubmitClick((AppealReasonActivity) this.target, view);
        break;
      case 8:
        SafetyMapActivity.onGpsBannerDismissClick((PageSettingsBinding) this.target, view);
        break;
      case 9:
        NewsDetailLoadingHelper target9 = (NewsDetailLoadingHelper) this.target;
        target9.onClickRetry(view);
        break;
      case 10:
        ReportVideoFragment.onReportSubmitClick((ReportVideoFragment) this.target, view);
        break;
      case 11:
        AboutActivity.onSettingsItemClick((AboutActivity) this.target, view);
        break;
      case 12:
        BaseListFragment.onErrorViewClick((BaseListFragment) this.target, view);
        break;
      default:
        com.instabug.survey.ui.survey.rateus.b_2.m((com.instabug.survey.ui.survey.rateus.b_2) this.target, view);
    }
  }
}

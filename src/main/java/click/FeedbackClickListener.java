/*
 * Uses the same dispatch pattern as BottomBarClickListener but with its own table. Numbers 0 to 11
 * each pick one static handler, and any other value goes to the short-post profile view's item
 * handler. onClick casts the stored target to the chosen handler's type and passes it with the
 * clicked view, so a number paired with the wrong target type throws ClassCastException on click.
 */
package click;

import android.view.View;

import com.renteto.feature.guide.v1.LoginErrorVH;
import com.renteto.feature.map.MapNotificationPopupVH;
import com.renteto.feature.newsdetail.slideimageview.ImageSlideFragment;
import com.renteto.feature.newslist.cardWidgets.ReactionCrimeRadioCardView;
import com.renteto.feature.newslist.cardWidgets.newsmodule.card.CommunityModuleCardView;
import com.renteto.feature.newslist.vh.FeedNativeVideoBigCardVH;
import com.renteto.feature.profile.v1.SaveHistoryFeedbackBottomFragment;
import com.renteto.feature.video.fullscreen.FullscreenStreamPlayerView;
import com.renteto.feature.video.stream.vh.GoogleNativeAdHolder;
import com.renteto.feature.video.view.InfeedPlayerView;
import com.renteto.feature.videocreator.link.AddLinkFragment;
import com.renteto.feature.videocreator.record.RecordFragment;
import com.renteto.feature.videocreator.videomanagement.list.UGCShortPostInProfileView;

public final class FeedbackClickListener implements View.OnClickListener {
  /**
   * Fixed at construction; the same number picks a different handler here than in
   * BottomBarClickListener.
   */
  public final int actionId;
  /**
   * Cast only at click time, so its type is checked only when the view is clicked.
   */
  public final Object target;

  /**
   * The target comes first, then the action number.
   */
  public FeedbackClickListener(Object target, int i) {
    actionId = i;
    this.target = target;
  }

  @Override
  public final void onClick(View view) {
    // For example, actionId 10 calls AddLinkFragment.clearLinkInput, while 15 falls to the
    // default.
    switch (actionId) {
      case 11:
        RecordFragment.onDiscardClick((RecordFragment) target, view);
        return;
      case 10:
        AddLinkFragment.clearLinkInput((AddLinkFragment) target, view);
        return;
      case 9:
        GoogleNativeAdHolder.dispatchFeedbackClick((GoogleNativeAdHolder) target, view);
        return;
      case 8:
        FullscreenStreamPlayerView.onFullscreenClick((FullscreenStreamPlayerView) target, view);
        return;
      case 7:
        SaveHistoryFeedbackBottomFragment.onSaveButtonClicked((SaveHistoryFeedbackBottomFragment) target, view);
        return;
      case 6:
        FeedNativeVideoBigCardVH.onAvatarClick((FeedNativeVideoBigCardVH) target, view);
        return;
      case 5:
        CommunityModuleCardView.onViewMoreClick((CommunityModuleCardView) target, view);
        return;
      case 4:
        ReactionCrimeRadioCardView.onUpClick((ReactionCrimeRadioCardView) target, view);
        return;
      case 3:
        ImageSlideFragment.onCloseClicked((ImageSlideFragment) target, view);
        return;
      case 2:
        MapNotificationPopupVH.onCancelClicked((MapNotificationPopupVH) target, view);
        return;
      case 1:
        LoginErrorVH.onLoginClick((LoginErrorVH) target, view);
        return;
      case 0:
        InfeedPlayerView.onKeepWatchingAreaClick((InfeedPlayerView) target, view);
        return;
      // Catches every value outside 0 to 11, negatives included.
      default:
        UGCShortPostInProfileView.onItemClick((UGCShortPostInProfileView) target, view);
    }
  }
}

/*
 * One View.OnClickListener class serves many screens. Each instance stores a target object and an
 * action number, and onClick routes the click to a static handler chosen by that number, passing
 * the target cast to that handler's type along with the clicked view. Numbers 0 to 15 each map to
 * one handler, and any other value falls to the emoji bottom bar handler. The caller must pair
 * each number with a target of the matching type, or the cast throws ClassCastException when the
 * view is clicked.
 */
package click;

import android.view.View;

import com.renteto.feature.content.localevents.LocalEventOriDetailActivity;
import com.renteto.feature.guide.v1.LoginErrorVH;
import com.renteto.feature.home.tab.inbox.message.vh.MessageReplyVH;
import com.renteto.feature.map.MapNotificationPopupVH;
import com.renteto.feature.newslist.cardWidgets.ReactionCrimeRadioCardView;
import com.renteto.feature.newslist.cardWidgets.newsmodule.card.GenericModuleCardView;
import com.renteto.feature.newslist.dislike.FeedbackFragment;
import com.renteto.feature.newslist.vh.FeedCommentBigCardVH;
import com.renteto.feature.newslist.vh.FeedNativeVideoBigCardVH;
import com.renteto.feature.profile.v1.SaveHistoryFeedbackBottomFragment;
import com.renteto.feature.push.dialog.WeatherItemPresenter;
import com.renteto.feature.search.mvvm.FollowingSearchFragment;
import com.renteto.feature.video.fullscreen.FullscreenStreamPlayerView;
import com.renteto.feature.video.view.InfeedPlayerViewMiniDrama;
import com.renteto.feature.videocreator.article.ShortPostCreationFragment;
import com.renteto.feature.videocreator.link.AddLinkFragment;
import com.renteto.feature.widgets.card.NewsCardEmojiBottomBar;

public final class BottomBarClickListener implements View.OnClickListener {
  /**
   * Selects the handler in onClick and is fixed at construction.
   */
  public final int actionId;
  /**
   * Passed to the handler after a cast, so its runtime type must match the handler chosen by
   * actionId.
   */
  public final Object target;

  /**
   * The target comes first, then the action number.
   */
  public BottomBarClickListener(Object target, int i) {
    actionId = i;
    this.target = target;
  }

  @Override
  public final void onClick(View view) {
    // For example, actionId 4 sends the click to MapNotificationPopupVH.onDismissClicked with the
    // target cast to MapNotificationPopupVH.
    switch (actionId) {
      case 15:
        // Each case returns at once, so no second handler runs.
        AddLinkFragment.onBackClick((AddLinkFragment) target, view);
        return;
      case 14:
        ShortPostCreationFragment.onSourceUrlClick((ShortPostCreationFragment) target, view);
        return;
      case 13:
        FullscreenStreamPlayerView.onStreamViewClick((FullscreenStreamPlayerView) target, view);
        return;
      case 12:
        FollowingSearchFragment.onBackClick((FollowingSearchFragment) target, view);
        return;
      case 11:
        WeatherItemPresenter.openWeatherDetail((WeatherItemPresenter) target, view);
        return;
      case 10:
        SaveHistoryFeedbackBottomFragment.onShareButtonClicked((SaveHistoryFeedbackBottomFragment) target, view);
        return;
      case 9:
        FeedNativeVideoBigCardVH.onNicknameClick((FeedNativeVideoBigCardVH) target, view);
        return;
      case 8:
        FeedCommentBigCardVH.openBadgeProfile((FeedCommentBigCardVH) target, view);
        return;
      case 7:
        FeedbackFragment.onNiaClicked((FeedbackFragment) target, view);
        return;
      case 6:
        GenericModuleCardView.onViewMoreClick((GenericModuleCardView) target, view);
        return;
      case 5:
        ReactionCrimeRadioCardView.onDownClick((ReactionCrimeRadioCardView) target, view);
        return;
      case 4:
        MapNotificationPopupVH.onDismissClicked((MapNotificationPopupVH) target, view);
        return;
      case 3:
        MessageReplyVH.onRootClick((MessageReplyVH) target, view);
        return;
      case 2:
        LoginErrorVH.onLoginErrorClick((LoginErrorVH) target, view);
        return;
      case 1:
        LocalEventOriDetailActivity.onBackClick((LocalEventOriDetailActivity) target, view);
        return;
      case 0:
        InfeedPlayerViewMiniDrama.onKeepWatchingAreaClick((InfeedPlayerViewMiniDrama) target, view);
        return;
      // Reached for any actionId outside 0 to 15, negatives included, so a mistyped number still
      // runs this handler.
      default:
        NewsCardEmojiBottomBar.onBottomBarClick((NewsCardEmojiBottomBar) target, view);
    }
  }
}

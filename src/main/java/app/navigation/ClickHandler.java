package app.navigation;

import android.view.View;

import com.renteto.feature.home.tab.HomeCreatePostFragment;
import com.renteto.feature.home.tab.inbox.message.AppealReasonActivity;
import com.renteto.feature.newsdetail.helper.NewsDetailLoadingHelper;
import com.renteto.feature.newslist.dislike.fragment.ReportVideoFragment;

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
      // Ids 0 to 5, 8, 11, 12 and the default (web dialog close, event detail more, volume toggle,
      // player settings rows, comment list close, two-step push later, GPS banner dismiss, about
      // screen rows, list error view retry, rate-us survey) have no handler here: their screens use click lambdas or
      // the libraries' own listeners, or the classes are in no file; nothing builds them.
      case 6:
        HomeCreatePostFragment.openLinkPost((HomeCreatePostFragment) this.target, view);
        break;
      case 7:
        AppealReasonActivity.onReasonSubmitClick((AppealReasonActivity) this.target, view);
        break;
      case 9:
        ((NewsDetailLoadingHelper) this.target).onClickRetry(view);
        break;
      case 10:
        ReportVideoFragment.onReportSubmitClick((ReportVideoFragment) this.target, view);
        break;
      default:
        break;
    }
  }
}

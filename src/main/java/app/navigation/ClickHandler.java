package app.navigation;

import android.view.View;

import com.renteto.feature.home.tab.inbox.message.AppealReasonActivity;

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
      case 7:
        AppealReasonActivity.onReasonSubmitClick((AppealReasonActivity) this.target, view);
        break;
      // Other ids (library and other hosts' lambdas, and BaseListFragment's error view, which stays
      // out for good) are built by no caller.
    }
  }
}

package app.navigation;

import android.view.View;

import com.renteto.common.web.NBWebActivity;

/**
 * The web screen's back action in its header (id 0): goes back like the back key. The other ids
 * the class once dispatched called code of libraries and screens that no longer have it, and
 * nothing built it for them.
 */
public final class ClickDispatcher implements View.OnClickListener {
  public final int id;
  public final Object target;

  public ClickDispatcher(Object target, int id) {
    this.id = id;
    this.target = target;
  }

  @Override
  public final void onClick(View view) {
    NBWebActivity webActivity = (NBWebActivity) target;
    webActivity.onBackPressed();
  }
}

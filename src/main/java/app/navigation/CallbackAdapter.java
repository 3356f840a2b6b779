package app.navigation;

import app.callbacks.Callback2;

import android.view.View;

import com.renteto.common.web.NBWebActivity;

/**
 * Hides the web screen's progress bar when its page fails to load (type 0, the web client's error
 * listener). The other types the class once handled called code of libraries and screens that no
 * longer have it, and nothing built it for them.
 */
public final class CallbackAdapter implements Callback2 {
  public final int type;
  public final Object target;

  public CallbackAdapter(Object target, int type) {
    this.type = type;
    this.target = target;
  }

  @Override
  public void accept(Object object) {
    NBWebActivity webActivity = (NBWebActivity) target;
    webActivity.progressBar.setVisibility(View.GONE);
  }
}

package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renteto.R;

/**
 * Binding of the onboarding's login error page (layout login_error_item_vh): a message, a retry
 * button and a way to go on without signing in.
 */
public final class LoginErrorItemVHBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView loginErrorMessage;

  @NonNull
  public final TextView loginErrorRetry;

  @NonNull
  public final TextView loginErrorDismiss;

  private LoginErrorItemVHBinding(@NonNull LinearLayout rootLayout, @NonNull TextView loginErrorMessage,
      @NonNull TextView loginErrorRetry, @NonNull TextView loginErrorDismiss) {
    this.rootLayout = rootLayout;
    this.loginErrorMessage = loginErrorMessage;
    this.loginErrorRetry = loginErrorRetry;
    this.loginErrorDismiss = loginErrorDismiss;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LoginErrorItemVHBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.login_error_item_vh, parent, false);
    if (attachToParent && parent != null) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginErrorItemVHBinding bind(@NonNull View rootView) {
    TextView message = rootView.findViewById(R.id.login_error_message);
    TextView retry = rootView.findViewById(R.id.login_error_retry);
    TextView dismiss = rootView.findViewById(R.id.login_error_dismiss);
    if (message == null || retry == null || dismiss == null) {
      throw new NullPointerException("Missing required view in login_error_item_vh");
    }
    return new LoginErrorItemVHBinding((LinearLayout) rootView, message, retry, dismiss);
  }
}

package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.renteto.R;

/**
 * Binding of the push permission sheet (layout dialog_notify_permission): its texts and the
 * layout holding the two tip cards.
 */
public final class DialogNotifyPermissionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final LinearLayout contentLayout;

  private DialogNotifyPermissionBinding(@NonNull LinearLayout rootLayout, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView actionText, @NonNull TextView footerText,
      @NonNull LinearLayout contentLayout) {
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.actionText = actionText;
    this.footerText = footerText;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogNotifyPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.dialog_notify_permission, null, false));
  }

  @NonNull
  public static DialogNotifyPermissionBinding bind(@NonNull View rootView) {
    TextView titleText = rootView.findViewById(R.id.title_text);
    TextView subtitleText = rootView.findViewById(R.id.subtitle_text);
    TextView actionText = rootView.findViewById(R.id.action_text);
    TextView footerText = rootView.findViewById(R.id.footer_text);
    LinearLayout contentLayout = rootView.findViewById(R.id.content_layout);
    if (titleText == null || subtitleText == null || actionText == null || footerText == null
        || contentLayout == null) {
      throw new NullPointerException("Missing required view in dialog_notify_permission");
    }
    return new DialogNotifyPermissionBinding((LinearLayout) rootView, titleText, subtitleText,
        actionText, footerText, contentLayout);
  }
}

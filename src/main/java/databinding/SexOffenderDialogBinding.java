package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renteto.R;
import com.renteto.android.compo.view.textview.NBUIFontTextView;

/**
 * Binding of the sex offender map's consent dialog (layout sex_offender_dialog): the notice in a
 * scroll view, the back and consent icons, the consent note and the continue button.
 */
public final class SexOffenderDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final NBUIFontTextView titleText;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppCompatImageView leftIcon;

  @NonNull
  public final AppCompatImageView rightIcon;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final NBUIFontTextView footerText;

  private SexOffenderDialogBinding(@NonNull FrameLayout rootFrame, @NonNull NBUIFontTextView titleText,
      @NonNull ScrollView scrollView, @NonNull AppCompatImageView leftIcon,
      @NonNull AppCompatImageView rightIcon, @NonNull LinearLayout contentLayout,
      @NonNull NBUIFontTextView footerText) {
    this.rootFrame = rootFrame;
    this.titleText = titleText;
    this.scrollView = scrollView;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.contentLayout = contentLayout;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootFrame;
  }

  @NonNull
  public static SexOffenderDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title_text;
      NBUIFontTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.left_icon;
      AppCompatImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.right_icon;
      AppCompatImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.footer_text;
      NBUIFontTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      return new SexOffenderDialogBinding((FrameLayout) rootView, titleText, scrollView, leftIcon,
          rightIcon, contentLayout, footerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renteto.R;

/**
 * Binding of the safety map's selected place card (layout safety_map_select_location): the place's
 * description and address and its bookmark button.
 */
public final class SafetyMapSelectLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final ImageView bookmarkBtn;

  private SafetyMapSelectLocationBinding(@NonNull LinearLayout rootView, @NonNull TextView descriptionText,
      @NonNull TextView addressText, @NonNull ImageView bookmarkBtn) {
    this.rootView = rootView;
    this.descriptionText = descriptionText;
    this.addressText = addressText;
    this.bookmarkBtn = bookmarkBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SafetyMapSelectLocationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.description_text;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.address_text;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.bookmark_btn;
      ImageView bookmarkBtn = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkBtn == null) {
        break missingId;
      }

      return new SafetyMapSelectLocationBinding((LinearLayout) rootView, descriptionText, addressText, bookmarkBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

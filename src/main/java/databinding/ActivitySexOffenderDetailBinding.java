package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.ScrollViewBinding;
import com.renteto.R;

/**
 * Binding of the sex offender detail screen (layout activity_sex_offender_detail): the back button
 * over the offender's details.
 */
public final class ActivitySexOffenderDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView leftButton;

  @NonNull
  public final ScrollViewBinding markerDetailRoot;

  private ActivitySexOffenderDetailBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView leftButton, @NonNull ScrollViewBinding markerDetailRoot) {
    this.rootView = rootView;
    this.leftButton = leftButton;
    this.markerDetailRoot = markerDetailRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySexOffenderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySexOffenderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sex_offender_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySexOffenderDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.left_button;
      AppCompatImageView leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.marker_detail_root;
      View markerDetailRoot = ViewBindings.findChildViewById(rootView, id);
      if (markerDetailRoot == null) {
        break missingId;
      }

      return new ActivitySexOffenderDetailBinding((LinearLayout) rootView, leftButton,
          ScrollViewBinding.bind(markerDetailRoot));
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

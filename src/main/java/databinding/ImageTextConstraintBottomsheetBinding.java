package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renteto.R;

/**
 * Binding of the disclaimer sheet (layout image_text_constraint_bottomsheet): a close image and the
 * disclaimer text.
 */
public final class ImageTextConstraintBottomsheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView content;

  private ImageTextConstraintBottomsheetBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull TextView content) {
    this.rootView = rootView;
    this.image = image;
    this.content = content;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTextConstraintBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageTextConstraintBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.image_text_constraint_bottomsheet, parent, false);
    if (attachToParent && parent != null) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageTextConstraintBottomsheetBinding bind(@NonNull View rootView) {
    ImageView image = rootView.findViewById(R.id.image);
    TextView content = rootView.findViewById(R.id.content);
    if (image == null || content == null) {
      throw new NullPointerException("Missing required view in image_text_constraint_bottomsheet");
    }
    return new ImageTextConstraintBottomsheetBinding((ConstraintLayout) rootView, image, content);
  }
}

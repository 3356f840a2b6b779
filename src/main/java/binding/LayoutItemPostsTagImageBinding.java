package binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renteto.R;

/**
 * Binding of one tab chip of the profile's posts row (layout item_post_tag_image).
 */
public final class LayoutItemPostsTagImageBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView mTabIcon;

  private LayoutItemPostsTagImageBinding(@NonNull View rootView, @NonNull TextView mTabIcon) {
    this.rootView = rootView;
    this.mTabIcon = mTabIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemPostsTagImageBinding bind(@NonNull View rootView) {
    int id = R.id.mTabIcon;
    TextView mTabIcon = ViewBindings.findChildViewById(rootView, id);
    if (mTabIcon == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new LayoutItemPostsTagImageBinding(rootView, mTabIcon);
  }
}

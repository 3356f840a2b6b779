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
import com.renteto.infra.image.NBImageView;

/**
 * Binding of one popular author row (layout item_author): avatar, name and follow button.
 */
public final class ItemAuthorBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final NBImageView avatar;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView followButton;

  private ItemAuthorBinding(@NonNull LinearLayout rootLayout, @NonNull NBImageView avatar,
      @NonNull TextView nameText, @NonNull TextView followButton) {
    this.rootLayout = rootLayout;
    this.avatar = avatar;
    this.nameText = nameText;
    this.followButton = followButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemAuthorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAuthorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_author, parent, false);
    if (attachToParent && parent != null) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAuthorBinding bind(@NonNull View rootView) {
    NBImageView avatar = rootView.findViewById(R.id.avatar);
    TextView nameText = rootView.findViewById(R.id.name_text);
    TextView followButton = rootView.findViewById(R.id.follow_button);
    if (avatar == null || nameText == null || followButton == null) {
      throw new NullPointerException("Missing required view in item_author");
    }
    return new ItemAuthorBinding((LinearLayout) rootView, avatar, nameText, followButton);
  }
}

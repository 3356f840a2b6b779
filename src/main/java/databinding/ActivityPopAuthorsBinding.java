package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renteto.R;

/**
 * Binding of the popular authors sheet (layout activity_pop_authors): a dimmed overlay, a back
 * button and the list of authors.
 */
public final class ActivityPopAuthorsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final View overlay;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityPopAuthorsBinding(@NonNull FrameLayout rootLayout, @NonNull View overlay,
      @NonNull ImageView backButton, @NonNull RecyclerView recyclerView) {
    this.rootLayout = rootLayout;
    this.overlay = overlay;
    this.backButton = backButton;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityPopAuthorsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPopAuthorsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pop_authors, parent, false);
    if (attachToParent && parent != null) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPopAuthorsBinding bind(@NonNull View rootView) {
    View overlay = rootView.findViewById(R.id.overlay);
    ImageView backButton = rootView.findViewById(R.id.back_button);
    RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
    if (overlay == null || backButton == null || recyclerView == null) {
      throw new NullPointerException("Missing required view in activity_pop_authors");
    }
    return new ActivityPopAuthorsBinding((FrameLayout) rootView, overlay, backButton, recyclerView);
  }
}

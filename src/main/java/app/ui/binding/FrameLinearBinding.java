/*
 * Binds the frame_linear layout, a FrameLayout root holding a LinearLayout with id
 * linear_container, either by inflating it or by wrapping an existing tree; bind throws if that
 * container is absent.
 */
package app.ui.binding;

import android.view.View;
import com.renteto.R;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FrameLinearBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayout linearContainer;

  public FrameLinearBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout linearContainer) {
    this.rootView = rootView;
    this.linearContainer = linearContainer;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameLinearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrameLinearBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the view is attached afterwards by addView when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.frame_linear, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameLinearBinding bind(@NonNull View rootView) {
    // findViewById also checks rootView itself; the error names the layout, not the id.
    LinearLayout linearContainer = rootView.findViewById(R.id.linear_container);
    if (linearContainer == null) {
      throw new NullPointerException("Missing required view in frame_linear");
    }
    return new FrameLinearBinding((FrameLayout) rootView, linearContainer);
  }
}

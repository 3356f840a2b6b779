/*
 * Binds the constraint_frame2 layout, a ConstraintLayout root around one FrameLayout with id
 * frame_container, either by inflating it or by wrapping a tree that already exists. Both inflate
 * overloads end in bind, which throws if the frame is absent.
 */
package app.ui.binding;

import android.view.View;
import com.renteto.R;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintFrameBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameContainer;

  public ConstraintFrameBinding2(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameContainer) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstraintFrameBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConstraintFrameBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only shapes the layout params; the view is added afterwards when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.constraint_frame2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConstraintFrameBinding2 bind(@NonNull View rootView) {
    // rootView.findViewById also matches rootView itself if it carries the id; the error names the
    // layout rather than the id.
    FrameLayout frameContainer = rootView.findViewById(R.id.frame_container);
    if (frameContainer == null) {
      throw new NullPointerException("Missing required view in constraint_frame2");
    }
    return new ConstraintFrameBinding2((ConstraintLayout) rootView, frameContainer);
  }
}

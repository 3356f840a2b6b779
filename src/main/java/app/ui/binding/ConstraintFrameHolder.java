/*
 * Binds the constraint_frame_holder layout, whose ConstraintLayout root holds a FrameLayout with
 * id frame_container, either from a fresh inflation or from an existing tree. Every path goes
 * through bind, which throws when that frame cannot be found.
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

public final class ConstraintFrameHolder implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameContainer;

  public ConstraintFrameHolder(@NonNull ConstraintLayout rootView,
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
  public static ConstraintFrameHolder inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConstraintFrameHolder inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only for layout params; with attachToParent true the view is
    // added by addView, so parent must not be null then.
    View root = inflater.inflate(R.layout.constraint_frame_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConstraintFrameHolder bind(@NonNull View rootView) {
    // findViewById checks rootView itself as well as its descendants; the message names only the
    // layout, not the missing id.
    FrameLayout frameContainer = rootView.findViewById(R.id.frame_container);
    if (frameContainer == null) {
      throw new NullPointerException("Missing required view in constraint_frame_holder");
    }
    return new ConstraintFrameHolder((ConstraintLayout) rootView, frameContainer);
  }
}

/*
 * Inflates the compose_view layout, whose top view must itself be a ComposeView, and keeps that
 * view as both root and only field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;

import androidx.viewbinding.ViewBinding;
import com.renteto.R;

public final class ComposeViewBinding implements ViewBinding {
  @NonNull
  public final ComposeView rootView;

  public ComposeViewBinding(@NonNull ComposeView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static ComposeViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the root's layout_* attributes produce no LayoutParams until the view
    // is added somewhere.
    View rootView = inflater.inflate(R.layout.compose_view, null, false);
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's top view is not a ComposeView.
    ComposeView composeView = (ComposeView) rootView;

    return new ComposeViewBinding(composeView);
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}

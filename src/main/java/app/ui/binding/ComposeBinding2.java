/*
 * Wraps a layout whose root is a single ComposeView, inflated with no parent, so the binding's
 * root and its only view are the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import com.renteto.R;

public final class ComposeBinding2 implements ViewBinding {
   @NonNull
   public final ComposeView rootView;

   public ComposeBinding2(@NonNull ComposeView rootView) {
      this.rootView = rootView;
   }

   @Override
   @NonNull
   public final View getRoot() {
      return this.rootView;
   }

   @NonNull
   public static ComposeBinding2 inflate(@NonNull LayoutInflater inflater) {
      // With a null parent, the inflated root gets no LayoutParams from a parent. It receives
      // default ones when a container adds it.
      View root = inflater.inflate(R.layout.compose2, null, false);
      if (root == null) {
         throw new NullPointerException("rootView");
      }
      // The cast fails with ClassCastException if the root of compose2 is not a ComposeView.
      return new ComposeBinding2((ComposeView) root);
   }
}

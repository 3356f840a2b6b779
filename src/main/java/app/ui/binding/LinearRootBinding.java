package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding that holds only its root LinearLayout.
 */
public final class LinearRootBinding implements ViewBinding {
   @NonNull
   public final LinearLayout rootLayout;

   public LinearRootBinding(@NonNull LinearLayout root) {
      this.rootLayout = root;
   }

   /**
    * The root is the only view this binding exposes.
    */
   @Override
   @NonNull
   public final View getRoot() {
      return this.rootLayout;
   }
}

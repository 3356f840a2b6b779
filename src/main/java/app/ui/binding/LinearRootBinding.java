/*
 * Wraps a layout whose root is a LinearLayout and holds no child views. inflate creates it against
 * an optional parent, and getRoot returns the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renteto.R;

public final class LinearRootBinding implements ViewBinding {
   @NonNull
   public final LinearLayout rootLayout;

   public LinearRootBinding(@NonNull LinearLayout root) {
      this.rootLayout = root;
   }

   @Override
   @NonNull
   public final View getRoot() {
      return this.rootLayout;
   }

   @NonNull
   public static LinearRootBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // parent supplies LayoutParams but is not attached here. If attachToParent is true, parent
      // must not be null, since addView is called on it.
      View root = inflater.inflate(R.layout.linear_root, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      // ClassCastException if the root of linear_root is not a LinearLayout.
      return new LinearRootBinding((LinearLayout) root);
   }
}

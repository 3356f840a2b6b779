package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.renteto.android.compo.view.textview.NBUIFontTextView;

/**
 * Binding for a RelativeLayout root with one text view and a nested RelativeLayout.
 */
public final class RelativeRootBinding implements ViewBinding {
   @NonNull
   public final RelativeLayout rootLayout;
   @NonNull
   public final NBUIFontTextView textView;
   @NonNull
   public final RelativeLayout contentLayout;

   public RelativeRootBinding(@NonNull RelativeLayout root, @NonNull NBUIFontTextView textView,
         @NonNull RelativeLayout contentLayout) {
      this.rootLayout = root;
      this.textView = textView;
      this.contentLayout = contentLayout;
   }

   /**
    * Returns the outer layout, not contentLayout.
    */
   @Override
   @NonNull
   public final View getRoot() {
      return this.rootLayout;
   }
}

/*
 * Binds an existing view whose root is a RelativeLayout to its text view and inner RelativeLayout.
 * Both are found with ViewBindings.findChildViewById, and a missing one is reported by its
 * resource name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renteto.R;

import com.renteto.android.compo.view.textview.NBUIFontTextView;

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

   @Override
   @NonNull
   public final View getRoot() {
      return this.rootLayout;
   }
   @NonNull
   public static RelativeRootBinding bind(@NonNull View rootView) {
      // id holds the ID being looked up, so after a failed lookup it names that view for the error
      // message.
      int id = R.id.text_view;
      // findChildViewById searches the children of rootView, not rootView itself. Its generic
      // return type is inferred from the variable, so no cast is written.
      NBUIFontTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView != null) {
         id = R.id.content_layout;
         RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
         if (contentLayout != null) {
            return new RelativeRootBinding((RelativeLayout) rootView, textView, contentLayout);
         }
      }
      // Runs when either lookup fails. getResourceName gives the package:id/entry form; the
      // message ends in :id/content_layout when only the second lookup failed.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}

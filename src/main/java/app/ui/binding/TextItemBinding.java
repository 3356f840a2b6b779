/*
 * Binds a small item layout, a LinearLayout root around one text view with id item_text; only bind
 * creates an instance, and it throws if that view is not among the root's descendants.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renteto.R;
import com.renteto.android.compo.view.textview.NBUIFontTextView;

public final class TextItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final NBUIFontTextView itemText;

  public TextItemBinding(@NonNull LinearLayout rootView, @NonNull NBUIFontTextView itemText) {
    this.rootView = rootView;
    this.itemText = itemText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static TextItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_text;
      NBUIFontTextView itemText = (NBUIFontTextView) ViewBindings.findChildViewById(rootView, R.id.item_text);
      if (itemText == null) {
        break missingId;
      }

      // The root cast runs after the search, so a root that is not a LinearLayout throws
      // ClassCastException even with item_text present.
      return new TextItemBinding((LinearLayout) rootView, itemText);
    }
    // Example: without item_text, id still holds R.id.item_text and the message ends with its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

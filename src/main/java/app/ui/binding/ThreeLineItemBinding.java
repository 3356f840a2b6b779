/*
 * Binds an inflated list row whose root is a LinearLayout to its image and three text views. bind
 * checks each child id in a fixed order inside a labeled block and keeps the current id in a local
 * variable. A failed lookup breaks out, and the error names that exact view. Field names need not
 * match the ids they come from; the lookup order decides which view fills which field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renteto.R;
import com.renteto.android.compo.view.textview.NBUIFontTextView;
import com.renteto.infra.image.NBImageView;

public final class ThreeLineItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final NBImageView iconImage;

  @NonNull
  public final NBUIFontTextView titleText;

  @NonNull
  public final NBUIFontTextView subtitleText;

  @NonNull
  public final NBUIFontTextView valueText;

  public ThreeLineItemBinding(@NonNull LinearLayout rootLayout, @NonNull NBImageView iconImage,
      @NonNull NBUIFontTextView titleText, @NonNull NBUIFontTextView subtitleText,
      @NonNull NBUIFontTextView valueText) {
    this.rootLayout = rootLayout;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ThreeLineItemBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first one missing is reported
    // by its resource name.
    int id;
    missingId: {
      id = R.id.long_cover_image;
      // findChildViewById searches only rootView's descendants. The cast follows the lookup, so a
      // view with this id but another class fails with ClassCastException, not with the
      // missing-view error.
      NBImageView iconImage = (NBImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.icon_text;
      NBUIFontTextView titleText = (NBUIFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text_5;
      NBUIFontTextView subtitleText = (NBUIFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.value_text;
      NBUIFontTextView valueText = (NBUIFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root cast requires the layout's top
      // element to be a LinearLayout.
      return new ThreeLineItemBinding((LinearLayout) rootView, iconImage, titleText, subtitleText,
          valueText);
    }
    // Example: if subtitle_text_5 is absent, the first two lookups succeed, id is left at that id,
    // and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

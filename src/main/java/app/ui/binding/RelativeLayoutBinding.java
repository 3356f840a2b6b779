/*
 * Keeps only a RelativeLayout root. The constructor also requires an image view and a text view,
 * so callers must supply all three even though getRoot is the only way back to any view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.renteto.android.compo.view.textview.NBUIFontTextView;

import androidx.viewbinding.ViewBinding;

public final class RelativeLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  // The image and text views are accepted but not kept.
  public RelativeLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView,
      @NonNull NBUIFontTextView textView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}

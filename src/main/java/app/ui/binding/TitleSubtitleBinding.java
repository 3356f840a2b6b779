/*
 * Holds a title and a subtitle text view under a ConstraintLayout root as final fields. There is
 * no lookup or inflate step, so the caller must find both views and pass them in; getRoot returns
 * the ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renteto.android.compo.view.textview.NBUIFontTextView;

public final class TitleSubtitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final NBUIFontTextView titleText;

  @NonNull
  public final NBUIFontTextView subtitleText;

  public TitleSubtitleBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull NBUIFontTextView titleText, @NonNull NBUIFontTextView subtitleText) {
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

}

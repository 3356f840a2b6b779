package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.renteto.android.compo.view.textview.NBUIFontButton;
import com.renteto.android.compo.view.textview.NBUIFontTextView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds three buttons, two ConstraintLayout Groups and one text view under a ConstraintLayout
 * root.
 */
public final class ButtonGroupBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NBUIFontButton button1;

  @NonNull
  public final NBUIFontButton button2;

  @NonNull
  public final NBUIFontButton button3;

  /**
   * A Group only references other views in the layout; its visibility applies to those member
   * views, not to a single view of its own.
   */
  @NonNull
  public final Group group1;

  @NonNull
  public final Group group2;

  @NonNull
  public final NBUIFontTextView text;

  public ButtonGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull NBUIFontButton button1, @NonNull NBUIFontButton button2,
      @NonNull NBUIFontButton button3, @NonNull Group group1, @NonNull Group group2,
      @NonNull NBUIFontTextView text) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.group1 = group1;
    this.group2 = group2;
    this.text = text;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}

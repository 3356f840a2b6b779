/*
 * Wraps the button_group layout, whose top view must be a ConstraintLayout, in an object with
 * direct references to three buttons, two Group helpers and a text view. Both inflate overloads
 * end in bind, and bind also works on a view inflated elsewhere. bind finds each child by id,
 * throws NullPointerException if any is absent, and only then builds the instance, whose getRoot
 * returns that same root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.renteto.android.compo.view.textview.NBUIFontButton;
import com.renteto.android.compo.view.textview.NBUIFontTextView;

import androidx.viewbinding.ViewBinding;

import com.renteto.R;

public final class ButtonGroupBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NBUIFontButton button1;

  @NonNull
  public final NBUIFontButton button2;

  @NonNull
  public final NBUIFontButton button3;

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

  @NonNull
  public static ButtonGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent and attachToParent false, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the layout's own top view. With true,
    // inflate would return parent, and bind would search and cast the wrong view. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.button_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonGroupBinding bind(@NonNull View rootView) {
    NBUIFontButton button1 = rootView.findViewById(R.id.button1);
    NBUIFontButton button2 = rootView.findViewById(R.id.button2);
    NBUIFontButton button3 = rootView.findViewById(R.id.button3);
    Group group1 = rootView.findViewById(R.id.group1);
    Group group2 = rootView.findViewById(R.id.group2);
    NBUIFontTextView text = rootView.findViewById(R.id.text);
    // All six lookups run before this single test, so the message never says which id was absent.
    if (button1 == null || button2 == null || button3 == null || group1 == null || group2 == null || text == null) {
      throw new NullPointerException("Missing required view in button_group");
    }
    // Throws ClassCastException if the top view is not a ConstraintLayout.
    return new ButtonGroupBinding((ConstraintLayout) rootView, button1, button2, button3, group1, group2, text);
  }
}

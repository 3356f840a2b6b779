/*
 * Groups the views of a page under a ConstraintLayout root into one holder of final fields. These
 * are a toolbar with a search input and title, several linear sections with icons and labels, a
 * RecyclerView, a switch, and two nested bindings for included layouts. Instances come only from
 * the constructor, which stores each of its 33 arguments in the field of the same name. The caller
 * must therefore find the views and pass them in the declared order. getRoot returns the
 * ConstraintLayout, the view to set as content or attach.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renteto.android.compo.view.textview.NBUIFontSwitch;
import com.renteto.android.compo.view.textview.NBUIFontTextView;
import com.renteto.feature.widgets.CusEditText;

public final class PageSettingsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView imageLeft;

  @NonNull
  public final AppCompatImageView imageRight;

  @NonNull
  public final RelativeLayout bannerContainer;

  /**
   * Only the reference is held; text watchers, focus handling or input settings must be set up by
   * whoever owns the binding.
   */
  @NonNull
  public final CusEditText searchInput;

  @NonNull
  public final NBUIFontTextView titleText;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final LinearLayout sectionOne;

  @NonNull
  public final AppCompatImageView iconOne;

  @NonNull
  public final AppCompatImageView iconTwo;

  @NonNull
  public final AppCompatImageView iconThree;

  @NonNull
  public final LinearLayout sectionTwo;

  @NonNull
  public final AppCompatImageView iconFour;

  @NonNull
  public final LinearLayout sectionThree;

  @NonNull
  public final NBUIFontTextView labelText;

  @NonNull
  public final LinearLayout sectionFour;

  @NonNull
  public final AppCompatImageView iconFive;

  /**
   * Handed over bare: no adapter or layout manager is set here, so the owner must configure the
   * list before it shows anything.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Nested binding for an included layout, stored as the binding object rather than its root view
   * so callers reach the included children directly.
   */
  @NonNull
  public final RelativeCardBinding2 includeBar;

  /**
   * The switch state is neither read nor set here; checked changes must be observed through a
   * listener the owner adds.
   */
  @NonNull
  public final NBUIFontSwitch toggleSwitch;

  @NonNull
  public final LinearLayout sectionFive;

  /**
   * Same arrangement as includeBar, for another included layout.
   */
  @NonNull
  public final LayoutScrollTextBinding includeItem;

  @NonNull
  public final AppCompatImageView iconSix;

  @NonNull
  public final LinearLayout sectionSix;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final AppCompatImageView iconSeven;

  @NonNull
  public final LinearLayout sectionSeven;

  @NonNull
  public final LinearLayout sectionEight;

  @NonNull
  public final NBUIFontTextView labelTwo;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final AppCompatImageView iconEight;

  @NonNull
  public final AppCompatImageView iconNine;

  @NonNull
  public final AppCompatImageView iconTen;

  /**
   * Each parameter maps onto the field of the same name. With many same-typed neighbours, such as
   * the icon and section views, swapping two arguments still compiles, so call sites must follow
   * this exact order.
   */
  public PageSettingsBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatImageView imageLeft, @NonNull AppCompatImageView imageRight,
      @NonNull RelativeLayout bannerContainer, @NonNull CusEditText searchInput,
      @NonNull NBUIFontTextView titleText, @NonNull RelativeLayout toolbar,
      @NonNull LinearLayout sectionOne, @NonNull AppCompatImageView iconOne,
      @NonNull AppCompatImageView iconTwo, @NonNull AppCompatImageView iconThree,
      @NonNull LinearLayout sectionTwo, @NonNull AppCompatImageView iconFour,
      @NonNull LinearLayout sectionThree, @NonNull NBUIFontTextView labelText,
      @NonNull LinearLayout sectionFour, @NonNull AppCompatImageView iconFive,
      @NonNull RecyclerView recyclerView, @NonNull RelativeCardBinding2 includeBar,
      @NonNull NBUIFontSwitch toggleSwitch, @NonNull LinearLayout sectionFive,
      @NonNull LayoutScrollTextBinding includeItem, @NonNull AppCompatImageView iconSix,
      @NonNull LinearLayout sectionSix, @NonNull View dividerTop,
      @NonNull AppCompatImageView iconSeven, @NonNull LinearLayout sectionSeven,
      @NonNull LinearLayout sectionEight, @NonNull NBUIFontTextView labelTwo,
      @NonNull View dividerBottom, @NonNull AppCompatImageView iconEight,
      @NonNull AppCompatImageView iconNine, @NonNull AppCompatImageView iconTen) {
    this.rootLayout = rootLayout;
    this.imageLeft = imageLeft;
    this.imageRight = imageRight;
    this.bannerContainer = bannerContainer;
    this.searchInput = searchInput;
    this.titleText = titleText;
    this.toolbar = toolbar;
    this.sectionOne = sectionOne;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.sectionTwo = sectionTwo;
    this.iconFour = iconFour;
    this.sectionThree = sectionThree;
    this.labelText = labelText;
    this.sectionFour = sectionFour;
    this.iconFive = iconFive;
    this.recyclerView = recyclerView;
    this.includeBar = includeBar;
    this.toggleSwitch = toggleSwitch;
    this.sectionFive = sectionFive;
    this.includeItem = includeItem;
    this.iconSix = iconSix;
    this.sectionSix = sectionSix;
    this.dividerTop = dividerTop;
    this.iconSeven = iconSeven;
    this.sectionSeven = sectionSeven;
    this.sectionEight = sectionEight;
    this.labelTwo = labelTwo;
    this.dividerBottom = dividerBottom;
    this.iconEight = iconEight;
    this.iconNine = iconNine;
    this.iconTen = iconTen;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

}

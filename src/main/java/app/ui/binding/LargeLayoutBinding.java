package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.renteto.android.compo.view.textview.NBUIFontButton;
import com.renteto.android.compo.view.textview.NBUIFontTextView;
import com.renteto.android.compo.viewgroup.framelayout.shadowlayout.NBUIShadowLayout;
import com.renteto.feature.widgets.textview.EllipsisIconTextView;
import com.renteto.infra.image.NBImageView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a LinearLayout root and fifty-seven children, one of them a nested ShadowImageBinding
 * rather than a view; all fields are final and marked non-null.
 */
public final class LargeLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final LinearLayout layout2;

  @NonNull
  public final NBUIFontTextView text1;

  @NonNull
  public final NBImageView image1;

  /**
   * A nested binding for an included layout; reach its views through this object, because the
   * outer binding keeps no fields for them.
   */
  @NonNull
  public final ShadowImageBinding innerBinding;

  @NonNull
  public final NBUIFontTextView text2;

  @NonNull
  public final NBUIFontButton button1;

  @NonNull
  public final AppCompatImageView icon1;

  @NonNull
  public final NBUIShadowLayout shadow1;

  @NonNull
  public final NBUIFontTextView text3;

  @NonNull
  public final NBUIFontButton button2;

  @NonNull
  public final NBUIShadowLayout shadow2;

  @NonNull
  public final FrameLayout frame1;

  @NonNull
  public final LinearLayout layout3;

  @NonNull
  public final View divider1;

  @NonNull
  public final NBUIFontButton button3;

  /**
   * Stored as given; this binding does not set up or change the pager.
   */
  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final NBImageView image2;

  @NonNull
  public final NBUIFontTextView text4;

  @NonNull
  public final LinearLayout layout4;

  @NonNull
  public final NBUIFontTextView text5;

  @NonNull
  public final LinearLayout layout5;

  @NonNull
  public final NBUIFontTextView text6;

  @NonNull
  public final LinearLayout layout6;

  @NonNull
  public final NBUIFontTextView text7;

  @NonNull
  public final NBUIFontTextView text8;

  @NonNull
  public final LinearLayout layout7;

  @NonNull
  public final LinearLayout layout8;

  @NonNull
  public final LinearLayout layout9;

  @NonNull
  public final View divider2;

  @NonNull
  public final NBImageView image3;

  @NonNull
  public final NBImageView image4;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final AppCompatImageView icon3;

  @NonNull
  public final AppCompatImageView icon4;

  @NonNull
  public final AppCompatImageView icon5;

  @NonNull
  public final LinearLayout layout10;

  @NonNull
  public final LinearLayout layout11;

  @NonNull
  public final NBUIFontTextView text9;

  @NonNull
  public final LinearLayout layout12;

  @NonNull
  public final LinearLayout layout13;

  @NonNull
  public final NBUIFontTextView text10;

  @NonNull
  public final NBUIFontTextView text11;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final View divider5;

  @NonNull
  public final LinearLayout layout14;

  @NonNull
  public final NBUIFontButton button4;

  @NonNull
  public final NBUIFontTextView text12;

  @NonNull
  public final ConstraintLayout constraint1;

  @NonNull
  public final ConstraintLayout constraint2;

  @NonNull
  public final EllipsisIconTextView ellipsisText;

  @NonNull
  public final NBUIFontTextView text13;

  @NonNull
  public final NBUIFontTextView text14;

  @NonNull
  public final NBUIFontTextView text15;

  @NonNull
  public final ConstraintLayout constraint3;

  @NonNull
  public final NBUIFontButton button5;

  /**
   * Every argument is stored as given, with no null check, so the non-null promise on each field
   * holds only if the caller passes no nulls.
   */
  public LargeLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout1,
      @NonNull LinearLayout layout2, @NonNull NBUIFontTextView text1,
      @NonNull NBImageView image1, @NonNull ShadowImageBinding innerBinding,
      @NonNull NBUIFontTextView text2, @NonNull NBUIFontButton button1,
      @NonNull AppCompatImageView icon1, @NonNull NBUIShadowLayout shadow1,
      @NonNull NBUIFontTextView text3, @NonNull NBUIFontButton button2,
      @NonNull NBUIShadowLayout shadow2, @NonNull FrameLayout frame1,
      @NonNull LinearLayout layout3, @NonNull View divider1, @NonNull NBUIFontButton button3,
      @NonNull ViewPager2 pager, @NonNull NBImageView image2, @NonNull NBUIFontTextView text4,
      @NonNull LinearLayout layout4, @NonNull NBUIFontTextView text5,
      @NonNull LinearLayout layout5, @NonNull NBUIFontTextView text6,
      @NonNull LinearLayout layout6, @NonNull NBUIFontTextView text7,
      @NonNull NBUIFontTextView text8, @NonNull LinearLayout layout7,
      @NonNull LinearLayout layout8, @NonNull LinearLayout layout9, @NonNull View divider2,
      @NonNull NBImageView image3, @NonNull NBImageView image4, @NonNull ImageView icon2,
      @NonNull AppCompatImageView icon3, @NonNull AppCompatImageView icon4,
      @NonNull AppCompatImageView icon5, @NonNull LinearLayout layout10,
      @NonNull LinearLayout layout11, @NonNull NBUIFontTextView text9,
      @NonNull LinearLayout layout12, @NonNull LinearLayout layout13,
      @NonNull NBUIFontTextView text10, @NonNull NBUIFontTextView text11,
      @NonNull View divider3, @NonNull View divider4, @NonNull View divider5,
      @NonNull LinearLayout layout14, @NonNull NBUIFontButton button4,
      @NonNull NBUIFontTextView text12, @NonNull ConstraintLayout constraint1,
      @NonNull ConstraintLayout constraint2, @NonNull EllipsisIconTextView ellipsisText,
      @NonNull NBUIFontTextView text13, @NonNull NBUIFontTextView text14,
      @NonNull NBUIFontTextView text15, @NonNull ConstraintLayout constraint3,
      @NonNull NBUIFontButton button5) {
    this.rootView = rootView;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.text1 = text1;
    this.image1 = image1;
    this.innerBinding = innerBinding;
    this.text2 = text2;
    this.button1 = button1;
    this.icon1 = icon1;
    this.shadow1 = shadow1;
    this.text3 = text3;
    this.button2 = button2;
    this.shadow2 = shadow2;
    this.frame1 = frame1;
    this.layout3 = layout3;
    this.divider1 = divider1;
    this.button3 = button3;
    this.pager = pager;
    this.image2 = image2;
    this.text4 = text4;
    this.layout4 = layout4;
    this.text5 = text5;
    this.layout5 = layout5;
    this.text6 = text6;
    this.layout6 = layout6;
    this.text7 = text7;
    this.text8 = text8;
    this.layout7 = layout7;
    this.layout8 = layout8;
    this.layout9 = layout9;
    this.divider2 = divider2;
    this.image3 = image3;
    this.image4 = image4;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.icon4 = icon4;
    this.icon5 = icon5;
    this.layout10 = layout10;
    this.layout11 = layout11;
    this.text9 = text9;
    this.layout12 = layout12;
    this.layout13 = layout13;
    this.text10 = text10;
    this.text11 = text11;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.layout14 = layout14;
    this.button4 = button4;
    this.text12 = text12;
    this.constraint1 = constraint1;
    this.constraint2 = constraint2;
    this.ellipsisText = ellipsisText;
    this.text13 = text13;
    this.text14 = text14;
    this.text15 = text15;
    this.constraint3 = constraint3;
    this.button5 = button5;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the LinearLayout root given to the constructor.
    return rootView;
  }
}

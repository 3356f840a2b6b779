/*
 * Binds a layout whose top view is a ScrollView to twenty-seven named descendants: eleven text
 * views, fourteen LinearLayoutCompat containers, one divider and one image view. bind is the only
 * factory. It looks each id up with ViewBindings.findChildViewById and stops at the first absent
 * one. Otherwise it casts the root to ScrollView and calls the constructor, which only assigns,
 * and getRoot returns that ScrollView for attaching to a parent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.renteto.R;
import com.renteto.android.compo.view.textview.NBUIFontTextView;
import com.renteto.infra.image.NBImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScrollViewBinding implements ViewBinding {
  /**
   * The same object bind received, cast to ScrollView; getRoot returns it.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final NBUIFontTextView text1;

  @NonNull
  public final NBUIFontTextView text2;

  @NonNull
  public final LinearLayoutCompat layout1;

  @NonNull
  public final LinearLayoutCompat layout2;

  @NonNull
  public final LinearLayoutCompat layout3;

  /**
   * Plain View type, so the layout may use any view class under divider. Its lookup in bind is the
   * only one made without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final NBUIFontTextView text3;

  @NonNull
  public final LinearLayoutCompat layout4;

  @NonNull
  public final NBUIFontTextView text4;

  @NonNull
  public final LinearLayoutCompat layout5;

  @NonNull
  public final NBUIFontTextView text5;

  @NonNull
  public final LinearLayoutCompat layout6;

  @NonNull
  public final NBUIFontTextView text6;

  @NonNull
  public final LinearLayoutCompat layout7;

  /**
   * The only NBImageView field. bind casts the view under image to that class, so a different
   * class there throws ClassCastException rather than producing the missing-view message.
   */
  @NonNull
  public final NBImageView image;

  @NonNull
  public final LinearLayoutCompat layout8;

  @NonNull
  public final LinearLayoutCompat layout9;

  @NonNull
  public final NBUIFontTextView text7;

  @NonNull
  public final NBUIFontTextView text8;

  @NonNull
  public final LinearLayoutCompat layout10;

  @NonNull
  public final NBUIFontTextView text9;

  @NonNull
  public final LinearLayoutCompat layout11;

  @NonNull
  public final LinearLayoutCompat layout12;

  @NonNull
  public final NBUIFontTextView text10;

  @NonNull
  public final LinearLayoutCompat layout13;

  @NonNull
  public final NBUIFontTextView text11;

  @NonNull
  public final LinearLayoutCompat layout14;

  public ScrollViewBinding(@NonNull ScrollView rootView, @NonNull NBUIFontTextView text1,
      @NonNull NBUIFontTextView text2, @NonNull LinearLayoutCompat layout1,
      @NonNull LinearLayoutCompat layout2, @NonNull LinearLayoutCompat layout3,
      @NonNull View divider, @NonNull NBUIFontTextView text3,
      @NonNull LinearLayoutCompat layout4, @NonNull NBUIFontTextView text4,
      @NonNull LinearLayoutCompat layout5, @NonNull NBUIFontTextView text5,
      @NonNull LinearLayoutCompat layout6, @NonNull NBUIFontTextView text6,
      @NonNull LinearLayoutCompat layout7, @NonNull NBImageView image,
      @NonNull LinearLayoutCompat layout8, @NonNull LinearLayoutCompat layout9,
      @NonNull NBUIFontTextView text7, @NonNull NBUIFontTextView text8,
      @NonNull LinearLayoutCompat layout10, @NonNull NBUIFontTextView text9,
      @NonNull LinearLayoutCompat layout11, @NonNull LinearLayoutCompat layout12,
      @NonNull NBUIFontTextView text10, @NonNull LinearLayoutCompat layout13,
      @NonNull NBUIFontTextView text11, @NonNull LinearLayoutCompat layout14) {
    this.rootView = rootView;
    this.text1 = text1;
    this.text2 = text2;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.divider = divider;
    this.text3 = text3;
    this.layout4 = layout4;
    this.text4 = text4;
    this.layout5 = layout5;
    this.text5 = text5;
    this.layout6 = layout6;
    this.text6 = text6;
    this.layout7 = layout7;
    this.image = image;
    this.layout8 = layout8;
    this.layout9 = layout9;
    this.text7 = text7;
    this.text8 = text8;
    this.layout10 = layout10;
    this.text9 = text9;
    this.layout11 = layout11;
    this.layout12 = layout12;
    this.text10 = text10;
    this.layout13 = layout13;
    this.text11 = text11;
    this.layout14 = layout14;
  }

  // Looks up every child view in order; the first missing one is reported by its resource name.
  @NonNull
  public static ScrollViewBinding bind(@NonNull View rootView) {
    // id is set just before every lookup, so it always holds the id being searched. When a lookup
    // returns null and control falls out of the nested ifs, id still names the view that was
    // missing.
    int id;
    id = R.id.text1;
    // findChildViewById skips rootView itself and searches only its descendants. If rootView is
    // not a ViewGroup, it returns null, so this first lookup fails and the error names text1. The
    // explicit cast throws ClassCastException for a view of the wrong class instead of reaching
    // the missing-view message.
    NBUIFontTextView text1 = (NBUIFontTextView) ViewBindings.findChildViewById(rootView, id);
    if (text1 != null) {
      id = R.id.text2;
      // Each later lookup runs only if every earlier one succeeded, so after the first miss no
      // further ids are searched and the fields after it are never looked at.
      NBUIFontTextView text2 = (NBUIFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (text2 != null) {
        id = R.id.layout1;
        LinearLayoutCompat layout1 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
        if (layout1 != null) {
          id = R.id.layout2;
          LinearLayoutCompat layout2 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
          if (layout2 != null) {
            id = R.id.layout3;
            LinearLayoutCompat layout3 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (layout3 != null) {
              id = R.id.divider;
              View divider = ViewBindings.findChildViewById(rootView, id);
              if (divider != null) {
                id = R.id.text3;
                NBUIFontTextView text3 = (NBUIFontTextView) ViewBindings.findChildViewById(rootView, id);
                if (text3 != null) {
                  id = R.id.layout4;
                  LinearLayoutCompat layout4 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
                  if (layout4 != null) {
                    id = R.id.text4;
                    NBUIFontTextView text4 = (NBUIFontTextView) ViewBindings.findChildViewById(rootView, id);
                    if (text4 != null) {
                      id = R.id.layout5;
                      LinearLayoutCompat layout5 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
                      if (layout5 != null) {
                        id = R.id.text5;
                        NBUIFontTextView text5 = (NBUIFontTextView) ViewBindings.findChildViewById(rootView, id);
                        if (text5 != null) {
                          id = R.id.layout6;
                          LinearLayoutCompat layout6 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
                          if (layout6 != null) {
                            id = R.id.text6;
                            NBUIFontTextView text6 = (NBUIFontTextView) ViewBindings.findChildViewById(rootView, id);
                            if (text6 != null) {
                              id = R.id.layout7;
                              LinearLayoutCompat layout7 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
                              if (layout7 != null) {
                                id = R.id.image;
                                NBImageView image = (NBImageView) ViewBindings.findChildViewById(rootView, id);
                                if (image != null) {
                                  id = R.id.layout8;
                                  LinearLayoutCompat layout8 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
                                  if (layout8 != null) {
                                    id = R.id.layout9;
                                    LinearLayoutCompat layout9 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
                                    if (layout9 != null) {
                                      id = R.id.text7;
                                      NBUIFontTextView text7 = (NBUIFontTextView) ViewBindings.findChildViewById(rootView, id);
                                      if (text7 != null) {
                                        id = R.id.text8;
                                        NBUIFontTextView text8 = (NBUIFontTextView) ViewBindings.findChildViewById(rootView, id);
                                        if (text8 != null) {
                                          id = R.id.layout10;
                                          LinearLayoutCompat layout10 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
                                          if (layout10 != null) {
                                            id = R.id.text9;
                                            NBUIFontTextView text9 = (NBUIFontTextView) ViewBindings.findChildViewById(rootView, id);
                                            if (text9 != null) {
                                              id = R.id.layout11;
                                              LinearLayoutCompat layout11 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
                                              if (layout11 != null) {
                                                id = R.id.layout12;
                                                LinearLayoutCompat layout12 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
                                                if (layout12 != null) {
                                                  id = R.id.text10;
                                                  NBUIFontTextView text10 = (NBUIFontTextView) ViewBindings.findChildViewById(rootView, id);
                                                  if (text10 != null) {
                                                    id = R.id.layout13;
                                                    LinearLayoutCompat layout13 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
                                                    if (layout13 != null) {
                                                      id = R.id.text11;
                                                      NBUIFontTextView text11 = (NBUIFontTextView) ViewBindings.findChildViewById(rootView, id);
                                                      if (text11 != null) {
                                                        id = R.id.layout14;
                                                        // Last of the twenty-seven lookups; reaching the
                                                        // branch below means every field has a view.
                                                        LinearLayoutCompat layout14 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
                                                        if (layout14 != null) {
                                                          // The only return. Arguments follow the
                                                          // constructor's order. The ScrollView cast is tried
                                                          // only after every child was found, so a root of
                                                          // another type fails with ClassCastException instead
                                                          // of a missing-view message.
                                                          return new ScrollViewBinding((ScrollView) rootView, text1, text2, layout1, layout2, layout3, divider, text3, layout4, text4, layout5, text5, layout6, text6, layout7, image, layout8, layout9, text7, text8, layout10, text9, layout11, layout12, text10, layout13, text11, layout14);
                                                        }
                                                      }
                                                    }
                                                  }
                                                }
                                              }
                                            }
                                          }
                                        }
                                      }
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached only through a failed lookup. Example: text1 through layout3 are found but divider
    // is not, so id is still R.id.divider, and getResourceName gives a name of the form
    // package:id/divider.
    String missingId = rootView.getResources().getResourceName(id);
    // Appends that resource name to the fixed prefix, so the exception text ends with the full
    // name of the first missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the ScrollView held since construction, not a new view.
    return rootView;
  }
}

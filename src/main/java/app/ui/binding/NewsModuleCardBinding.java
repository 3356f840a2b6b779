/*
 * Binds a card whose root is a NewsModuleVerticalCardView to twelve of its descendants: a shadow
 * layout, image views, a RecyclerView, an edit text, text views and layout containers. bind is the
 * only factory. It searches the root's descendants for each id, throws NullPointerException if any
 * is absent, then casts the root and calls the constructor, which only assigns. getRoot returns
 * the card view itself.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.renteto.android.compo.view.textview.NBUIFontEditText;
import com.renteto.android.compo.view.textview.NBUIFontTextView;
import com.renteto.android.compo.viewgroup.framelayout.shadowlayout.NBUIShadowLayout;
import com.renteto.feature.newslist.cardWidgets.newsmodule.card.NewsModuleVerticalCardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renteto.R;

public final class NewsModuleCardBinding implements ViewBinding {
  /**
   * The card is the root, not a descendant, so bind can only cast it; findChildViewById never
   * returns the root itself.
   */
  @NonNull
  public final NewsModuleVerticalCardView rootView;

  @NonNull
  public final NBUIShadowLayout nsContent;

  @NonNull
  public final AppCompatImageView ivClear;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RecyclerView rwWidgetsList;

  @NonNull
  public final LinearLayoutCompat llListRoot;

  @NonNull
  public final NBUIFontEditText rwTextInput;

  @NonNull
  public final AppCompatImageView ivFold;

  @NonNull
  public final NBUIFontTextView tvLabel;

  @NonNull
  public final NBUIFontTextView tvSend;

  @NonNull
  public final NBUIFontTextView tvTitle;

  @NonNull
  public final LinearLayout ll;

  /**
   * Held as plain View, so any view class may carry rl_header_root without a cast failing in bind.
   */
  @NonNull
  public final View rlHeaderRoot;

  public NewsModuleCardBinding(@NonNull NewsModuleVerticalCardView rootView,
      @NonNull NBUIShadowLayout nsContent, @NonNull AppCompatImageView ivClear,
      @NonNull ImageView ivIcon, @NonNull RecyclerView rwWidgetsList,
      @NonNull LinearLayoutCompat llListRoot, @NonNull NBUIFontEditText rwTextInput,
      @NonNull AppCompatImageView ivFold, @NonNull NBUIFontTextView tvLabel,
      @NonNull NBUIFontTextView tvSend, @NonNull NBUIFontTextView tvTitle,
      @NonNull LinearLayout ll, @NonNull View rlHeaderRoot) {
    this.rootView = rootView;
    this.nsContent = nsContent;
    this.ivClear = ivClear;
    this.ivIcon = ivIcon;
    this.rwWidgetsList = rwWidgetsList;
    this.llListRoot = llListRoot;
    this.rwTextInput = rwTextInput;
    this.ivFold = ivFold;
    this.tvLabel = tvLabel;
    this.tvSend = tvSend;
    this.tvTitle = tvTitle;
    this.ll = ll;
    this.rlHeaderRoot = rlHeaderRoot;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Unlike findViewById, findChildViewById skips rootView itself. It returns null for every id
   * when rootView is not a ViewGroup, so that case ends in the exception below.
   */
  @NonNull
  public static NewsModuleCardBinding bind(@NonNull View rootView) {
    NBUIShadowLayout nsContent = ViewBindings.findChildViewById(rootView, R.id.ns_content);
    AppCompatImageView ivClear = ViewBindings.findChildViewById(rootView, R.id.iv_clear);
    ImageView ivIcon = ViewBindings.findChildViewById(rootView, R.id.iv_icon);
    RecyclerView rwWidgetsList = ViewBindings.findChildViewById(rootView, R.id.rw_widgets_list);
    LinearLayoutCompat llListRoot = ViewBindings.findChildViewById(rootView, R.id.ll_list_root);
    NBUIFontEditText rwTextInput = ViewBindings.findChildViewById(rootView, R.id.rw_text_input);
    AppCompatImageView ivFold = ViewBindings.findChildViewById(rootView, R.id.iv_fold);
    NBUIFontTextView tvLabel = ViewBindings.findChildViewById(rootView, R.id.tv_label);
    NBUIFontTextView tvSend = ViewBindings.findChildViewById(rootView, R.id.tv_send);
    NBUIFontTextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
    LinearLayout ll = ViewBindings.findChildViewById(rootView, R.id.ll);
    View rlHeaderRoot = ViewBindings.findChildViewById(rootView, R.id.rl_header_root);
    // All twelve lookups run before this single test, and the message does not say which id was
    // absent. For example, a card missing only tv_send fails with the same text as one missing
    // tv_title.
    if (nsContent == null || ivClear == null || ivIcon == null || rwWidgetsList == null
        || llListRoot == null || rwTextInput == null || ivFold == null || tvLabel == null
        || tvSend == null || tvTitle == null || ll == null || rlHeaderRoot == null) {
      throw new NullPointerException("Missing required view in the news module card");
    }
    // The cast throws ClassCastException if rootView is not a NewsModuleVerticalCardView, and it
    // runs only after every child was found. ivClear and ivFold share a type, as do the three
    // NBUIFontTextView fields, so their order must match the constructor's or fields silently
    // swap.
    return new NewsModuleCardBinding((NewsModuleVerticalCardView) rootView, nsContent, ivClear,
        ivIcon, rwWidgetsList, llListRoot, rwTextInput, ivFold, tvLabel, tvSend, tvTitle, ll,
        rlHeaderRoot);
  }
}

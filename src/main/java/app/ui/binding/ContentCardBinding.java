/*
 * Inflates the content_card layout and wraps its child views in one object of final fields,
 * resolved once at bind time so callers can set text and images without repeated findViewById
 * calls. Both inflate overloads end in bind. bind looks up every child by id, builds the header
 * section through its own nested binding, and throws a NullPointerException when any required view
 * is absent. The result's root is the layout's top LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.renteto.R;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.renteto.android.compo.view.textview.NBUIFontTextView;
import com.renteto.infra.image.NBImageView;

public final class ContentCardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final NBImageView avatarImage;

  /**
   * Nested binding for an included sub-layout, built from the header_section view by
   * LottieItemBinding.bind, so its own child checks run while this card is bound.
   */
  @NonNull
  public final LottieItemBinding headerSection;

  @NonNull
  public final NBImageView logoImage;

  @NonNull
  public final NBUIFontTextView nameText;

  @NonNull
  public final View divider;

  @NonNull
  public final NBUIFontTextView badgeText;

  @NonNull
  public final AppCompatImageView iconLeft;

  @NonNull
  public final AppCompatImageView iconRight;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final NBImageView thumbImage;

  @NonNull
  public final RelativeLayout rowLayout;

  @NonNull
  public final NBUIFontTextView textOne;

  @NonNull
  public final NBUIFontTextView textTwo;

  @NonNull
  public final NBUIFontTextView textThree;

  public ContentCardBinding(@NonNull LinearLayout rootLayout, @NonNull NBImageView avatarImage,
      @NonNull LottieItemBinding headerSection, @NonNull NBImageView logoImage,
      @NonNull NBUIFontTextView nameText, @NonNull View divider, @NonNull NBUIFontTextView badgeText,
      @NonNull AppCompatImageView iconLeft, @NonNull AppCompatImageView iconRight,
      @NonNull FrameLayout frameContainer, @NonNull NBImageView thumbImage,
      @NonNull RelativeLayout rowLayout, @NonNull NBUIFontTextView textOne,
      @NonNull NBUIFontTextView textTwo, @NonNull NBUIFontTextView textThree) {
    this.rootLayout = rootLayout;
    this.avatarImage = avatarImage;
    this.headerSection = headerSection;
    this.logoImage = logoImage;
    this.nameText = nameText;
    this.divider = divider;
    this.badgeText = badgeText;
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.frameContainer = frameContainer;
    this.thumbImage = thumbImage;
    this.rowLayout = rowLayout;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached; same as inflate(inflater, null, false).
     */
    @NonNull
    public static ContentCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the inflater returns the layout's own root rather than
        // the parent; attaching is done by hand below, so bind still receives the card root.
        View root = inflater.inflate(R.layout.content_card, parent, false);
        // When attachToParent is true, the parent serves both as the source of layout params and
        // as the container the root is added to.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContentCardBinding bind(@NonNull View rootView) {
        // View.findViewById searches the root itself and its whole subtree, so these ids may sit
        // at any depth of the layout.
        NBImageView avatarImage = rootView.findViewById(R.id.avatar_image);
        View headerSectionView = rootView.findViewById(R.id.header_section);
        // The header is checked on its own, before the others, because its view must exist before
        // the nested binding can be built from it.
        if (headerSectionView == null) {
            throw new NullPointerException("Missing required view in content_card: header_section");
        }
        LottieItemBinding headerSection = LottieItemBinding.bind(headerSectionView);
        NBImageView logoImage = rootView.findViewById(R.id.logo_image);
        NBUIFontTextView nameText = rootView.findViewById(R.id.name_text);
        View divider = rootView.findViewById(R.id.divider);
        NBUIFontTextView badgeText = rootView.findViewById(R.id.badge_text);
        AppCompatImageView iconLeft = rootView.findViewById(R.id.icon_left);
        AppCompatImageView iconRight = rootView.findViewById(R.id.icon_right);
        FrameLayout frameContainer = rootView.findViewById(R.id.frame_container);
        NBImageView thumbImage = rootView.findViewById(R.id.thumb_image);
        RelativeLayout rowLayout = rootView.findViewById(R.id.row_layout);
        NBUIFontTextView textOne = rootView.findViewById(R.id.text_one);
        NBUIFontTextView textTwo = rootView.findViewById(R.id.text_two);
        NBUIFontTextView textThree = rootView.findViewById(R.id.text_three);
        // All remaining lookups are checked together, so the message names the layout but not
        // which view was missing.
        if (avatarImage == null || logoImage == null || nameText == null || divider == null || badgeText == null || iconLeft == null || iconRight == null || frameContainer == null || thumbImage == null || rowLayout == null || textOne == null || textTwo == null || textThree == null) {
            throw new NullPointerException("Missing required view in content_card");
        }
        // The cast requires the layout's root element to be a LinearLayout; any other root type
        // throws ClassCastException here.
        return new ContentCardBinding((LinearLayout) rootView, avatarImage, headerSection, logoImage, nameText, divider, badgeText, iconLeft, iconRight, frameContainer, thumbImage, rowLayout, textOne, textTwo, textThree);
    }
}

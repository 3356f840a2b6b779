/*
 * Binds an already inflated card layout whose root is a RelativeLayout into an object of final
 * view references, including a nested binding for an included meta section. The static bind method
 * walks the required child ids in a fixed order inside a labeled block. The id variable always
 * holds the id being checked. When a lookup returns null, the break jumps past the constructor
 * call and the id left in that variable names the missing view. The meta section follows the same
 * pattern with its own label and id variable, and reports its missing child separately.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renteto.R;
import com.renteto.android.compo.view.textview.NBUIFontTextView;
import com.renteto.feature.widgets.textview.ExpandableTextView;
import com.renteto.infra.image.NBImageView;

public final class ExpandableCardBinding2 implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final NBImageView avatarImage;

  /**
   * Built by bind from the meta_section view's own children, so it reflects the view tree as it
   * was at bind time.
   */
  @NonNull
  public final LinearTextBinding metaSection;

  @NonNull
  public final NBUIFontTextView nameText;

  @NonNull
  public final ExpandableTextView descriptionText;

  @NonNull
  public final View divider;

  @NonNull
  public final NBUIFontTextView timeText;

  @NonNull
  public final NBImageView coverImage;

  @NonNull
  public final NBUIFontTextView countText;

  @NonNull
  public final NBUIFontTextView actionText;

  public ExpandableCardBinding2(@NonNull RelativeLayout rootLayout,
      @NonNull NBImageView avatarImage, @NonNull LinearTextBinding metaSection,
      @NonNull NBUIFontTextView nameText, @NonNull ExpandableTextView descriptionText,
      @NonNull View divider, @NonNull NBUIFontTextView timeText, @NonNull NBImageView coverImage,
      @NonNull NBUIFontTextView countText, @NonNull NBUIFontTextView actionText) {
    this.rootLayout = rootLayout;
    this.avatarImage = avatarImage;
    this.metaSection = metaSection;
    this.nameText = nameText;
    this.descriptionText = descriptionText;
    this.divider = divider;
    this.timeText = timeText;
    this.coverImage = coverImage;
    this.countText = countText;
    this.actionText = actionText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  /**
   * Never returns null: it either returns a fully populated binding or throws a
   * NullPointerException naming the first required id it could not find.
   */
  @NonNull
  public static ExpandableCardBinding2 bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first one missing is reported
    // by its resource name.
    int id;
    missingId: {
      id = R.id.avatar_image;
      // ViewBindings.findChildViewById searches only the descendants of rootView, not rootView
      // itself. The cast runs after the lookup, so a view with this id but another class throws
      // ClassCastException rather than the missing-view error.
      NBImageView avatarImage = (NBImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.cover_image;
      NBImageView coverImage = (NBImageView) ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.meta_section;
      // Kept as a plain View; the lookups below search this view's descendants rather than
      // rootView's, so matching ids elsewhere in the card are not picked up.
      View metaSection = ViewBindings.findChildViewById(rootView, id);
      if (metaSection == null) {
        break missingId;
      }
      // The included meta section is bound in place; its missing views are reported
      // against the section itself.
      LinearTextBinding binding_metaSection = null;
      // metaId does for the section what id does for the card: it keeps the id whose lookup failed
      // when the inner block is left early.
      int metaId;
      missingMetaId: {
        metaId = R.id.action_layout;
        LinearLayout metaLayoutOne = (LinearLayout) ViewBindings.findChildViewById(metaSection, metaId);
        if (metaLayoutOne == null) {
          break missingMetaId;
        }

        metaId = R.id.bottom_layout;
        LinearLayout metaLayoutTwo = (LinearLayout) ViewBindings.findChildViewById(metaSection, metaId);
        if (metaLayoutTwo == null) {
          break missingMetaId;
        }

        metaId = R.id.subtitle_text;
        NBUIFontTextView metaTextOne = (NBUIFontTextView) ViewBindings.findChildViewById(metaSection, metaId);
        if (metaTextOne == null) {
          break missingMetaId;
        }
        // The section is cast only after three of its children are found. A section that is not a
        // LinearLayout and also lacks one of those children reports the missing child instead of
        // failing the cast.
        LinearLayout metaRoot = (LinearLayout) metaSection;

        metaId = R.id.meta_layout_three;
        LinearLayout metaLayoutThree = (LinearLayout) ViewBindings.findChildViewById(metaSection, metaId);
        if (metaLayoutThree == null) {
          break missingMetaId;
        }

        metaId = R.id.value_view;
        NBUIFontTextView metaTextTwo = (NBUIFontTextView) ViewBindings.findChildViewById(metaSection, metaId);
        if (metaTextTwo == null) {
          break missingMetaId;
        }

        metaId = R.id.meta_icon_one;
        AppCompatImageView metaIconOne = (AppCompatImageView) ViewBindings.findChildViewById(metaSection, metaId);
        if (metaIconOne == null) {
          break missingMetaId;
        }

        metaId = R.id.icon_one;
        AppCompatImageView metaIconTwo = (AppCompatImageView) ViewBindings.findChildViewById(metaSection, metaId);
        if (metaIconTwo == null) {
          break missingMetaId;
        }

        metaId = R.id.icon_two;
        AppCompatImageView metaIconThree = (AppCompatImageView) ViewBindings.findChildViewById(metaSection, metaId);
        if (metaIconThree == null) {
          break missingMetaId;
        }

        metaId = R.id.icon_four;
        AppCompatImageView metaIconFour = (AppCompatImageView) ViewBindings.findChildViewById(metaSection, metaId);
        if (metaIconFour == null) {
          break missingMetaId;
        }

        metaId = R.id.right_layout;
        LinearLayout metaLayoutFour = (LinearLayout) ViewBindings.findChildViewById(metaSection, metaId);
        if (metaLayoutFour == null) {
          break missingMetaId;
        }

        metaId = R.id.meta_text_three;
        NBUIFontTextView metaTextThree = (NBUIFontTextView) ViewBindings.findChildViewById(metaSection, metaId);
        if (metaTextThree == null) {
          break missingMetaId;
        }

        // Reached only when every inner lookup succeeded; otherwise binding_metaSection stays
        // null, which the check below tests for.
        binding_metaSection = new LinearTextBinding(metaRoot, metaLayoutOne, metaLayoutTwo,
            metaTextOne, metaLayoutThree, metaTextTwo, metaIconTwo, metaIconThree, metaTextThree);
      }
      // A null binding signals a failed inner lookup. The error is raised here, while metaId still
      // holds the failing id, instead of breaking the outer block, where id would name the
      // section.
      if (binding_metaSection == null) {
        // getResourceName returns the full package:type/entry name and throws
        // Resources.NotFoundException for an id with no entry.
        String missingMetaId = metaSection.getResources().getResourceName(metaId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingMetaId));
      }

      id = R.id.title;
      NBUIFontTextView nameText = (NBUIFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.title_section;
      LinearLayout titleSection = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleSection == null) {
        break missingId;
      }
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.description_text;
      ExpandableTextView descriptionText = (ExpandableTextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.hot_comment_section;
      View hotCommentSection = ViewBindings.findChildViewById(rootView, id);
      if (hotCommentSection == null) {
        break missingId;
      }

      id = R.id.time_text;
      NBUIFontTextView timeText = (NBUIFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.long_cover_image;
      NBImageView longCoverImage = (NBImageView) ViewBindings.findChildViewById(rootView, id);
      if (longCoverImage == null) {
        break missingId;
      }

      id = R.id.comment_info_section;
      LinearLayout commentInfoSection = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (commentInfoSection == null) {
        break missingId;
      }

      id = R.id.comment_count_text;
      NBUIFontTextView commentCountText = (NBUIFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (commentCountText == null) {
        break missingId;
      }

      id = R.id.value_text;
      NBUIFontTextView actionText = (NBUIFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.top_bar;
      LinearLayout actionSection = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (actionSection == null) {
        break missingId;
      }

      // Reached only when every lookup in the block succeeded; the arguments are positional, so
      // their order must match the constructor's parameter list.
      return new ExpandableCardBinding2(root, avatarImage,
          binding_metaSection, nameText, descriptionText, hotCommentSection, timeText,
          longCoverImage, commentCountText, actionText);
    }
    // Reached only through a break, so id holds the card-level id that was not found. Because the
    // lookups run in order, a layout missing several views reports the earliest one in this
    // sequence.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

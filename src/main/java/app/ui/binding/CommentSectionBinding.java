/*
 * Builds a CommentSectionBinding either by inflating the comment_section layout or from a tree
 * that already exists; both inflate overloads end in bind. bind searches sixteen children of the
 * root in a fixed order and turns the header and post subtrees into nested bindings as it reaches
 * them. It throws at the first absent child, so an instance it returns has every field set. The
 * root view must be a LinearLayout, since bind casts it after the searches.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renteto.R;
import com.renteto.android.compo.view.textview.NBUIFontTextView;
import com.renteto.android.compo.viewgroup.framelayout.shadowlayout.NBUIShadowLayout;
import com.renteto.feature.comment.vh.CommentBar;
import com.renteto.feature.ugc.databinding.UgcAppBarBinding;
import com.renteto.feature.videocreator.promptdetail.VideoPromptSmallCardView;

/**
 * The short post detail page's content: the author bar, the post with its repost and emoji bar,
 * the first comments with the add-comment bar, the rejection notice, the insights entry, the
 * prompt card and the related posts (D2D) list.
 */
public final class CommentSectionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CommentBar addCommentContainer;

  @NonNull
  public final LinearLayout commentContainerView;

  @NonNull
  public final View viewAllCommentsDivider;

  @NonNull
  public final NBUIFontTextView commentsNum;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout d2dSection;

  @NonNull
  public final NBUIFontTextView noCommentView;

  /**
   * Not a view but a nested binding, made by UgcAppBarBinding.bind from the child with id header.
   */
  @NonNull
  public final UgcAppBarBinding header;

  /**
   * Nested binding made by ExpandableRepostBinding.bind from the child with id post_section.
   */
  @NonNull
  public final ExpandableRepostBinding postSection;

  @NonNull
  public final NBUIShadowLayout viewInsights;

  @NonNull
  public final NBUIFontTextView viewAllComments;

  @NonNull
  public final NBUIFontTextView rejectArea;

  @NonNull
  public final NBUIShadowLayout rejectTitle;

  @NonNull
  public final VideoPromptSmallCardView recyclerViewSmall;

  @NonNull
  public final LinearLayout d2dListSmall;

  @NonNull
  public final View viewInsightsDivider;

  public CommentSectionBinding(@NonNull LinearLayout rootView, @NonNull CommentBar addCommentContainer,
      @NonNull LinearLayout commentContainerView, @NonNull View viewAllCommentsDivider,
      @NonNull NBUIFontTextView commentsNum, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout d2dSection, @NonNull NBUIFontTextView noCommentView,
      @NonNull UgcAppBarBinding header, @NonNull ExpandableRepostBinding postSection,
      @NonNull NBUIShadowLayout viewInsights, @NonNull NBUIFontTextView viewAllComments,
      @NonNull NBUIFontTextView rejectArea,
      @NonNull NBUIShadowLayout rejectTitle,
      @NonNull VideoPromptSmallCardView recyclerViewSmall, @NonNull LinearLayout d2dListSmall,
      @NonNull View viewInsightsDivider) {
    this.rootView = rootView;
    this.addCommentContainer = addCommentContainer;
    this.commentContainerView = commentContainerView;
    this.viewAllCommentsDivider = viewAllCommentsDivider;
    this.commentsNum = commentsNum;
    this.recyclerView = recyclerView;
    this.d2dSection = d2dSection;
    this.noCommentView = noCommentView;
    this.header = header;
    this.postSection = postSection;
    this.viewInsights = viewInsights;
    this.viewAllComments = viewAllComments;
    this.rejectArea = rejectArea;
    this.rejectTitle = rejectTitle;
    this.recyclerViewSmall = recyclerViewSmall;
    this.d2dListSmall = d2dListSmall;
    this.viewInsightsDivider = viewInsightsDivider;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root element's layout_ attributes produce no layout params and
   * the view stays detached until the caller adds it.
   */
  @NonNull
  public static CommentSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater parent while passing false lets it build layout params that suit parent
    // without attaching; attaching, when asked for, is done separately by addView.
    View root = inflater.inflate(R.layout.comment_section, parent, false);
    // attachToParent true requires a non-null parent; with null, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // A freshly inflated tree passes through the same checks as any other bind call, so an
    // inflated layout lacking a required id still throws.
    return bind(root);
  }

  /**
   * Looks the views up in a fixed order; if one is missing, the exception names its id.
   */
  @NonNull
  public static CommentSectionBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed check jump past the constructor call to the exception code
    // after it. id is assigned before each search, so it holds the id being looked for at the
    // moment of the break.
    missingId: {
      id = R.id.add_comment_container;
      // findChildViewById is generic, so this assignment casts implicitly; a view of another class
      // under this id throws ClassCastException rather than the missing-view exception.
      CommentBar addCommentContainer = ViewBindings.findChildViewById(rootView, id);
      if (addCommentContainer == null) {
        break missingId;
      }
      id = R.id.comment_container_view;
      LinearLayout commentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (commentContainerView == null) {
        break missingId;
      }
      id = R.id.view_all_comments_divider;
      View viewAllCommentsDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewAllCommentsDivider == null) {
        break missingId;
      }
      id = R.id.comments_num;
      NBUIFontTextView commentsNum = ViewBindings.findChildViewById(rootView, id);
      if (commentsNum == null) {
        break missingId;
      }
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.d2d_section;
      LinearLayout d2dSection = ViewBindings.findChildViewById(rootView, id);
      if (d2dSection == null) {
        break missingId;
      }
      id = R.id.no_comment_view;
      NBUIFontTextView noCommentView = ViewBindings.findChildViewById(rootView, id);
      if (noCommentView == null) {
        break missingId;
      }
      id = R.id.header;
      // Kept as a plain View since only its subtree is handed to the nested bind.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Runs before the remaining searches; if this nested bind throws, its exception leaves this
      // method directly and the exception code below is not reached.
      UgcAppBarBinding headerBinding = UgcAppBarBinding.bind(header);
      id = R.id.post_section;
      View postSection = ViewBindings.findChildViewById(rootView, id);
      if (postSection == null) {
        break missingId;
      }
      // Same order rule as the header: the post subtree is bound here, before view_insights and
      // the later ids are searched.
      ExpandableRepostBinding postSectionBinding = ExpandableRepostBinding.bind(postSection);
      id = R.id.view_insights;
      NBUIShadowLayout viewInsights = ViewBindings.findChildViewById(rootView, id);
      if (viewInsights == null) {
        break missingId;
      }
      id = R.id.view_all_comments;
      NBUIFontTextView viewAllComments = ViewBindings.findChildViewById(rootView, id);
      if (viewAllComments == null) {
        break missingId;
      }
      id = R.id.reject_area;
      NBUIFontTextView rejectArea = ViewBindings.findChildViewById(rootView, id);
      if (rejectArea == null) {
        break missingId;
      }
      id = R.id.reject_title;
      NBUIShadowLayout rejectTitle = ViewBindings.findChildViewById(rootView, id);
      if (rejectTitle == null) {
        break missingId;
      }
      id = R.id.recycler_view_small;
      VideoPromptSmallCardView recyclerViewSmall = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSmall == null) {
        break missingId;
      }
      id = R.id.d2d_list_small;
      LinearLayout d2dListSmall = ViewBindings.findChildViewById(rootView, id);
      if (d2dListSmall == null) {
        break missingId;
      }
      id = R.id.view_insights_divider;
      View viewInsightsDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewInsightsDivider == null) {
        break missingId;
      }
      // Reached only when all sixteen searches succeed; rootView is cast last, so a root that is
      // not a LinearLayout fails with ClassCastException after every child was found.
      return new CommentSectionBinding((LinearLayout) rootView, addCommentContainer,
          commentContainerView, viewAllCommentsDivider, commentsNum, recyclerView, d2dSection,
          noCommentView, headerBinding, postSectionBinding, viewInsights, viewAllComments,
          rejectArea, rejectTitle, recyclerViewSmall, d2dListSmall, viewInsightsDivider);
    }
    // Example: if reject_area is absent, the eleven earlier searches and both nested binds have
    // succeeded, id holds R.id.reject_area, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

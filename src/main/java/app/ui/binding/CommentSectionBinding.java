package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renteto.android.compo.view.textview.NBUIFontTextView;
import com.renteto.android.compo.viewgroup.framelayout.shadowlayout.NBUIShadowLayout;
import com.renteto.feature.comment.vh.CommentBar;
import com.renteto.feature.videocreator.promptdetail.VideoPromptSmallCardView;

/**
 * Holds typed references to the comment section views, including two nested bindings, repostLayout
 * and repostUserTab. This class has no bind() method, so an instance exists only through its
 * constructor.
 */
public final class CommentSectionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CommentBar commentBar;

  @NonNull
  public final LinearLayout commentCardLayout;

  @NonNull
  public final View commentTitleBackground;

  @NonNull
  public final NBUIFontTextView commentTitleView;

  @NonNull
  public final RecyclerView comments;

  @NonNull
  public final LinearLayout commentsLayout;

  @NonNull
  public final NBUIFontTextView emptyView;

  @NonNull
  public final AppBarBinding repostLayout;

  @NonNull
  public final RepostUserTabBinding repostUserTab;

  @NonNull
  public final NBUIShadowLayout scrollContainer;

  @NonNull
  public final NBUIFontTextView selectCommentView;

  @NonNull
  public final NBUIFontTextView selectCommentPlaceholder;

  @NonNull
  public final NBUIShadowLayout selectDividerContainer;

  @NonNull
  public final VideoPromptSmallCardView ugcSmallCardContainer;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final View dividerView;

  /**
   * Takes every view as non-null and stores it as is. The nested bindings must wrap views inside
   * the same root for the references to stay consistent.
   */
  public CommentSectionBinding(@NonNull LinearLayout rootView, @NonNull CommentBar commentBar,
      @NonNull LinearLayout commentCardLayout, @NonNull View commentTitleBackground,
      @NonNull NBUIFontTextView commentTitleView, @NonNull RecyclerView comments,
      @NonNull LinearLayout commentsLayout, @NonNull NBUIFontTextView emptyView,
      @NonNull AppBarBinding repostLayout, @NonNull RepostUserTabBinding repostUserTab,
      @NonNull NBUIShadowLayout scrollContainer, @NonNull NBUIFontTextView selectCommentView,
      @NonNull NBUIFontTextView selectCommentPlaceholder,
      @NonNull NBUIShadowLayout selectDividerContainer,
      @NonNull VideoPromptSmallCardView ugcSmallCardContainer, @NonNull LinearLayout contentLayout,
      @NonNull View dividerView) {
    this.rootView = rootView;
    this.commentBar = commentBar;
    this.commentCardLayout = commentCardLayout;
    this.commentTitleBackground = commentTitleBackground;
    this.commentTitleView = commentTitleView;
    this.comments = comments;
    this.commentsLayout = commentsLayout;
    this.emptyView = emptyView;
    this.repostLayout = repostLayout;
    this.repostUserTab = repostUserTab;
    this.scrollContainer = scrollContainer;
    this.selectCommentView = selectCommentView;
    this.selectCommentPlaceholder = selectCommentPlaceholder;
    this.selectDividerContainer = selectDividerContainer;
    this.ugcSmallCardContainer = ugcSmallCardContainer;
    this.contentLayout = contentLayout;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}

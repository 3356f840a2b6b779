/*
 * Holds a FrameLayout root and two FrameLayout children. It has no inflate or bind method, so
 * whoever constructs it must already have found each view. getRoot returns the root exactly as it
 * was passed to the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;

import com.renteto.feature.comment.vh.CommentBarInCommunity;

import androidx.viewbinding.ViewBinding;

public final class CommentContainerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout commentBarContainer;

  @NonNull
  public final FrameLayout frameHeight;

  // The compose view and comment bar are accepted but not kept.
  public CommentContainerBinding(@NonNull FrameLayout rootView,
      @NonNull ComposeView composeView, @NonNull CommentBarInCommunity commentBar,
      @NonNull FrameLayout commentBarContainer, @NonNull FrameLayout frameHeight) {
    this.rootView = rootView;
    this.commentBarContainer = commentBarContainer;
    this.frameHeight = frameHeight;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}

/*
 * Holds final references to the views of an in-feed video card whose root is a LinearLayout, among
 * them a player view, a frame container, several text labels and two nested bindings for
 * sub-layouts. Instances are made only through the constructor, which stores what it is given
 * without lookups or checks. The caller must therefore supply views that belong to one inflated
 * tree.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.renteto.android.compo.view.textview.NBUIFontTextView;
import com.renteto.android.compo.viewgroup.framelayout.shadowlayout.NBUIShadowLayout;
import com.renteto.feature.video.view.InfeedPlayerView2;
import com.renteto.feature.widgets.textview.ExpandableTextView;
import com.renteto.infra.image.NBImageView;

public final class InfeedVideoCardBinding implements ViewBinding {
  /**
   * The card's root, returned by getRoot; typed as LinearLayout so callers can use it without a
   * cast.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final NBImageView authorAvatar;

  /**
   * A nested binding for a sub-layout rather than a single view, like actionRow.
   */
  @NonNull
  public final ShadowImageBinding cardFooter;

  @NonNull
  public final NBUIFontTextView contentNodeComment;

  @NonNull
  public final LottieItemBinding actionRow;

  @NonNull
  public final ExpandableTextView contentNodeDetail;

  @NonNull
  public final NBUIFontTextView contentNodeLike;

  @NonNull
  public final NBUIFontTextView contentNodeTime;

  @NonNull
  public final FrameLayout videoContainer;

  @NonNull
  public final NBImageView videoPlayView;

  @NonNull
  public final NBUIFontTextView primaryLabel;

  @NonNull
  public final NBUIFontTextView secondaryLabel;

  @NonNull
  public final NBUIFontTextView tertiaryLabel;

  @NonNull
  public final InfeedPlayerView2 videoCoverView;

  @NonNull
  public final RelativeLayout infoLayout;

  @NonNull
  public final NBUIShadowLayout shadowCard;

  @NonNull
  public final NBUIFontTextView contentNodeTitle;

  public InfeedVideoCardBinding(@NonNull LinearLayout rootView, @NonNull NBImageView authorAvatar,
      @NonNull ShadowImageBinding cardFooter, @NonNull NBUIFontTextView contentNodeComment,
      @NonNull LottieItemBinding actionRow, @NonNull ExpandableTextView contentNodeDetail,
      @NonNull NBUIFontTextView contentNodeLike, @NonNull NBUIFontTextView contentNodeTime,
      @NonNull FrameLayout videoContainer, @NonNull NBImageView videoPlayView,
      @NonNull NBUIFontTextView primaryLabel, @NonNull NBUIFontTextView secondaryLabel,
      @NonNull NBUIFontTextView tertiaryLabel, @NonNull InfeedPlayerView2 videoCoverView,
      @NonNull RelativeLayout infoLayout, @NonNull NBUIShadowLayout shadowCard,
      @NonNull NBUIFontTextView contentNodeTitle) {
    this.rootView = rootView;
    this.authorAvatar = authorAvatar;
    this.actionRow = actionRow;
    this.contentNodeComment = contentNodeComment;
    this.cardFooter = cardFooter;
    this.contentNodeDetail = contentNodeDetail;
    this.contentNodeLike = contentNodeLike;
    this.contentNodeTime = contentNodeTime;
    this.videoContainer = videoContainer;
    this.videoPlayView = videoPlayView;
    this.primaryLabel = primaryLabel;
    this.secondaryLabel = secondaryLabel;
    this.tertiaryLabel = tertiaryLabel;
    this.videoCoverView = videoCoverView;
    this.infoLayout = infoLayout;
    this.shadowCard = shadowCard;
    this.contentNodeTitle = contentNodeTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}

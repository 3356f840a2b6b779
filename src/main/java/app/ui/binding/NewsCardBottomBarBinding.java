package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renteto.android.compo.view.textview.NBUIFontTextView;
import com.renteto.feature.widgets.card.NewsCardEmojiBottomBar;

/**
 * Holds typed references to the views of one inflated card bottom bar. All fields are final and
 * non-null, so an instance only exists once every required view has been found.
 */
public final class NewsCardBottomBarBinding implements ViewBinding {
  @NonNull
  public final NewsCardEmojiBottomBar rootView;

  /** The root again, under the name of the bar's id. */
  @NonNull
  public final NewsCardEmojiBottomBar emojiBar;

  @NonNull
  public final AppCompatImageView badgeIcon;

  @NonNull
  public final LinearLayout commentLayout;

  @NonNull
  public final NBUIFontTextView commentCount;

  @NonNull
  public final AppCompatImageView emojiIcon1;

  @NonNull
  public final AppCompatImageView emojiIcon2;

  @NonNull
  public final AppCompatImageView emojiIcon3;

  @NonNull
  public final LinearLayout likeLayout;

  @NonNull
  public final NBUIFontTextView likeCount;

  @NonNull
  public final FrameLayout iconContainer;

  @NonNull
  public final LinearLayout shareLayout;

  @NonNull
  public final NBUIFontTextView shareCount;

  @NonNull
  public final NBUIFontTextView subtitleText;

  @NonNull
  public final NBUIFontTextView timeText;

  @NonNull
  public final NBUIFontTextView titleText;

  @NonNull
  public final FrameLayout moreContainer;

  @NonNull
  public final LinearLayout bottomLayout;

  /**
   * Only stores the references it is given. It does no lookup or null check itself, so callers
   * other than bind() must supply views from the same tree.
   */
  public NewsCardBottomBarBinding(@NonNull NewsCardEmojiBottomBar rootView,
      @NonNull AppCompatImageView badgeIcon, @NonNull LinearLayout commentLayout,
      @NonNull NBUIFontTextView commentCount, @NonNull AppCompatImageView emojiIcon1,
      @NonNull AppCompatImageView emojiIcon2, @NonNull AppCompatImageView emojiIcon3,
      @NonNull LinearLayout likeLayout, @NonNull NBUIFontTextView likeCount,
      @NonNull FrameLayout iconContainer, @NonNull LinearLayout shareLayout,
      @NonNull NBUIFontTextView shareCount, @NonNull NBUIFontTextView subtitleText,
      @NonNull NBUIFontTextView timeText, @NonNull NBUIFontTextView titleText,
      @NonNull FrameLayout moreContainer, @NonNull LinearLayout bottomLayout) {
    this.rootView = rootView;
    this.emojiBar = rootView;
    this.badgeIcon = badgeIcon;
    this.commentLayout = commentLayout;
    this.commentCount = commentCount;
    this.emojiIcon1 = emojiIcon1;
    this.emojiIcon2 = emojiIcon2;
    this.emojiIcon3 = emojiIcon3;
    this.likeLayout = likeLayout;
    this.likeCount = likeCount;
    this.iconContainer = iconContainer;
    this.shareLayout = shareLayout;
    this.shareCount = shareCount;
    this.subtitleText = subtitleText;
    this.timeText = timeText;
    this.titleText = titleText;
    this.moreContainer = moreContainer;
    this.bottomLayout = bottomLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsCardBottomBarBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so when a check breaks out of this block, id still
    // holds the resource that was missing.
    missingId: {
      id = 2131361906;
      AppCompatImageView badgeIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131361906);
      if (badgeIcon == null) {
        break missingId;
      }

      id = 2131362453;
      LinearLayout commentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131362453);
      if (commentLayout == null) {
        break missingId;
      }

      id = 2131362457;
      NBUIFontTextView commentCount = (NBUIFontTextView) ViewBindings.findChildViewById(rootView, 2131362457);
      if (commentCount == null) {
        break missingId;
      }

      id = 2131362778;
      AppCompatImageView emojiIcon1 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131362778);
      if (emojiIcon1 == null) {
        break missingId;
      }

      id = 2131362779;
      AppCompatImageView emojiIcon2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131362779);
      if (emojiIcon2 == null) {
        break missingId;
      }

      id = 2131362780;
      AppCompatImageView emojiIcon3 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131362780);
      if (emojiIcon3 == null) {
        break missingId;
      }

      id = 2131362781;
      LinearLayout likeLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131362781);
      if (likeLayout == null) {
        break missingId;
      }

      id = 2131362782;
      NBUIFontTextView likeCount = (NBUIFontTextView) ViewBindings.findChildViewById(rootView, 2131362782);
      if (likeCount == null) {
        break missingId;
      }

      id = 2131363044;
      FrameLayout iconContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, 2131363044);
      if (iconContainer == null) {
        break missingId;
      }

      // Required by the layout but not kept as a field.
      id = 2131363214;
      if ((AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131363214) == null) {
        break missingId;
      }

      // Required by the layout but not kept as a field.
      id = 2131363221;
      if ((AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131363221) == null) {
        break missingId;
      }

      id = 2131364469;
      LinearLayout shareLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131364469);
      if (shareLayout == null) {
        break missingId;
      }

      id = 2131364470;
      NBUIFontTextView shareCount = (NBUIFontTextView) ViewBindings.findChildViewById(rootView, 2131364470);
      if (shareCount == null) {
        break missingId;
      }

      id = 2131364968;
      NBUIFontTextView subtitleText = (NBUIFontTextView) ViewBindings.findChildViewById(rootView, 2131364968);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131364969;
      NBUIFontTextView timeText = (NBUIFontTextView) ViewBindings.findChildViewById(rootView, 2131364969);
      if (timeText == null) {
        break missingId;
      }

      id = 2131364981;
      NBUIFontTextView titleText = (NBUIFontTextView) ViewBindings.findChildViewById(rootView, 2131364981);
      if (titleText == null) {
        break missingId;
      }

      id = 2131365072;
      FrameLayout moreContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, 2131365072);
      if (moreContainer == null) {
        break missingId;
      }

      id = 2131365077;
      LinearLayout bottomLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131365077);
      if (bottomLayout == null) {
        break missingId;
      }

      // The root is cast to NewsCardEmojiBottomBar. Binding a view of another type throws
      // ClassCastException, and only after all child lookups have passed.
      return new NewsCardBottomBarBinding((NewsCardEmojiBottomBar) rootView, badgeIcon,
          commentLayout, commentCount, emojiIcon1, emojiIcon2, emojiIcon3, likeLayout, likeCount,
          iconContainer, shareLayout, shareCount, subtitleText, timeText, titleText, moreContainer,
          bottomLayout);
    }
    // This line is reached only through a break. getResourceName throws
    // Resources.NotFoundException if the id is not in the app's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Uses NullPointerException, not a custom type, so callers catching a failed bind must catch
    // that.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renteto.R;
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
  public final AppCompatImageView actionArea;

  @NonNull
  public final LinearLayout comment;

  @NonNull
  public final NBUIFontTextView commentCount;

  @NonNull
  public final AppCompatImageView commentIcon;

  @NonNull
  public final AppCompatImageView emoji1;

  @NonNull
  public final AppCompatImageView emoji2;

  @NonNull
  public final AppCompatImageView emoji3;

  @NonNull
  public final LinearLayout likeLayout;

  @NonNull
  public final NBUIFontTextView emojiDetailText;

  @NonNull
  public final FrameLayout emojiTips;

  @NonNull
  public final AppCompatImageView likeIcon;

  @NonNull
  public final LinearLayout share;

  @NonNull
  public final NBUIFontTextView spaceLeftEmojis;

  @NonNull
  public final NBUIFontTextView textLeftEmojisCount;

  @NonNull
  public final NBUIFontTextView thumbUp;

  @NonNull
  public final NBUIFontTextView thumbUpCount;

  @NonNull
  public final FrameLayout moreContainer;

  @NonNull
  public final LinearLayout viewDetail;

  /**
   * Only stores the references it is given. It does no lookup or null check itself, so callers
   * other than bind() must supply views from the same tree.
   */
  public NewsCardBottomBarBinding(@NonNull NewsCardEmojiBottomBar rootView,
      @NonNull AppCompatImageView actionArea, @NonNull LinearLayout comment,
      @NonNull NBUIFontTextView commentCount, @NonNull AppCompatImageView commentIcon,
      @NonNull AppCompatImageView emoji1,
      @NonNull AppCompatImageView emoji2, @NonNull AppCompatImageView emoji3,
      @NonNull LinearLayout likeLayout, @NonNull NBUIFontTextView emojiDetailText,
      @NonNull FrameLayout emojiTips, @NonNull AppCompatImageView likeIcon, @NonNull LinearLayout share,
      @NonNull NBUIFontTextView spaceLeftEmojis, @NonNull NBUIFontTextView textLeftEmojisCount,
      @NonNull NBUIFontTextView thumbUp, @NonNull NBUIFontTextView thumbUpCount,
      @NonNull FrameLayout moreContainer, @NonNull LinearLayout viewDetail) {
    this.rootView = rootView;
    this.emojiBar = rootView;
    this.actionArea = actionArea;
    this.comment = comment;
    this.commentCount = commentCount;
    this.commentIcon = commentIcon;
    this.emoji1 = emoji1;
    this.emoji2 = emoji2;
    this.emoji3 = emoji3;
    this.likeLayout = likeLayout;
    this.emojiDetailText = emojiDetailText;
    this.emojiTips = emojiTips;
    this.likeIcon = likeIcon;
    this.share = share;
    this.spaceLeftEmojis = spaceLeftEmojis;
    this.textLeftEmojisCount = textLeftEmojisCount;
    this.thumbUp = thumbUp;
    this.thumbUpCount = thumbUpCount;
    this.moreContainer = moreContainer;
    this.viewDetail = viewDetail;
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
      AppCompatImageView actionArea = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131361906);
      if (actionArea == null) {
        break missingId;
      }

      id = 2131362453;
      LinearLayout comment = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131362453);
      if (comment == null) {
        break missingId;
      }

      id = 2131362457;
      NBUIFontTextView commentCount = (NBUIFontTextView) ViewBindings.findChildViewById(rootView, 2131362457);
      if (commentCount == null) {
        break missingId;
      }

      id = R.id.commentIcon;
      AppCompatImageView commentIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.commentIcon);
      if (commentIcon == null) {
        break missingId;
      }

      id = 2131362778;
      AppCompatImageView emoji1 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131362778);
      if (emoji1 == null) {
        break missingId;
      }

      id = 2131362779;
      AppCompatImageView emoji2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131362779);
      if (emoji2 == null) {
        break missingId;
      }

      id = 2131362780;
      AppCompatImageView emoji3 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131362780);
      if (emoji3 == null) {
        break missingId;
      }

      id = 2131362781;
      LinearLayout likeLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131362781);
      if (likeLayout == null) {
        break missingId;
      }

      id = 2131362782;
      NBUIFontTextView emojiDetailText = (NBUIFontTextView) ViewBindings.findChildViewById(rootView, 2131362782);
      if (emojiDetailText == null) {
        break missingId;
      }

      id = 2131363044;
      FrameLayout emojiTips = (FrameLayout) ViewBindings.findChildViewById(rootView, 2131363044);
      if (emojiTips == null) {
        break missingId;
      }

      id = 2131363214;
      AppCompatImageView likeIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131363214);
      if (likeIcon == null) {
        break missingId;
      }

      // Required by the layout but not kept as a field.
      id = 2131363221;
      if ((AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131363221) == null) {
        break missingId;
      }

      id = 2131364469;
      LinearLayout share = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131364469);
      if (share == null) {
        break missingId;
      }

      id = 2131364470;
      NBUIFontTextView spaceLeftEmojis = (NBUIFontTextView) ViewBindings.findChildViewById(rootView, 2131364470);
      if (spaceLeftEmojis == null) {
        break missingId;
      }

      id = 2131364968;
      NBUIFontTextView textLeftEmojisCount = (NBUIFontTextView) ViewBindings.findChildViewById(rootView, 2131364968);
      if (textLeftEmojisCount == null) {
        break missingId;
      }

      id = 2131364969;
      NBUIFontTextView thumbUp = (NBUIFontTextView) ViewBindings.findChildViewById(rootView, 2131364969);
      if (thumbUp == null) {
        break missingId;
      }

      id = 2131364981;
      NBUIFontTextView thumbUpCount = (NBUIFontTextView) ViewBindings.findChildViewById(rootView, 2131364981);
      if (thumbUpCount == null) {
        break missingId;
      }

      id = 2131365072;
      FrameLayout moreContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, 2131365072);
      if (moreContainer == null) {
        break missingId;
      }

      id = 2131365077;
      LinearLayout viewDetail = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131365077);
      if (viewDetail == null) {
        break missingId;
      }

      // The root is cast to NewsCardEmojiBottomBar. Binding a view of another type throws
      // ClassCastException, and only after all child lookups have passed.
      return new NewsCardBottomBarBinding((NewsCardEmojiBottomBar) rootView, actionArea,
          comment, commentCount, commentIcon, emoji1, emoji2, emoji3, likeLayout, emojiDetailText,
          emojiTips, likeIcon, share, spaceLeftEmojis, textLeftEmojisCount, thumbUp, thumbUpCount, moreContainer,
          viewDetail);
    }
    // This line is reached only through a break. getResourceName throws
    // Resources.NotFoundException if the id is not in the app's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Uses NullPointerException, not a custom type, so callers catching a failed bind must catch
    // that.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Only bind builds a binding from an already inflated tree: it searches sixteen children of the
 * root in a fixed order and throws at the first one it cannot find, so it never returns a binding
 * with a field unset. The root itself is not searched; bind casts it to NewsCardEmojiBottomBar and
 * the constructor stores it in two fields. Nothing here inflates the layout, so the caller
 * supplies the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renteto.R;
import com.renteto.android.compo.view.textview.NBUIFontTextView;
import com.renteto.feature.widgets.card.NewsCardEmojiBottomBar;

/**
 * Holds typed references to the views of one inflated card bottom bar (layout news_card_bottom_bar):
 * the like button with its count, the top three reactions and the count of the others, the
 * comment button, prompt and count, share, and the reaction tips shown while the emoji panel is
 * open. All fields are final and non-null, so an instance only exists once every required view
 * has been found.
 */
public final class NewsCardBottomBarBinding implements ViewBinding {
  @NonNull
  public final NewsCardEmojiBottomBar rootView;

  /** The root again, under the name of the bar's id. */
  @NonNull
  public final NewsCardEmojiBottomBar emojiBar;

  @NonNull
  public final LinearLayout actionArea;

  @NonNull
  public final NBUIFontTextView comment;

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
  public final NBUIFontTextView emojiDetailText;

  @NonNull
  public final NBUIFontTextView emojiTips;

  @NonNull
  public final AppCompatImageView likeIcon;

  @NonNull
  public final AppCompatImageView share;

  /**
   * A plain View, so any view class under spaceLeftEmojis is accepted.
   */
  @NonNull
  public final View spaceLeftEmojis;

  @NonNull
  public final NBUIFontTextView textLeftEmojisCount;

  @NonNull
  public final LinearLayout thumbUp;

  @NonNull
  public final NBUIFontTextView thumbUpCount;

  @NonNull
  public final AppCompatImageView viewDetail;

  public NewsCardBottomBarBinding(@NonNull NewsCardEmojiBottomBar rootView, @NonNull LinearLayout actionArea, @NonNull NBUIFontTextView comment, @NonNull NBUIFontTextView commentCount, @NonNull AppCompatImageView commentIcon, @NonNull AppCompatImageView emoji1, @NonNull AppCompatImageView emoji2, @NonNull AppCompatImageView emoji3, @NonNull NBUIFontTextView emojiDetailText, @NonNull NBUIFontTextView emojiTips, @NonNull AppCompatImageView likeIcon, @NonNull AppCompatImageView share, @NonNull View spaceLeftEmojis, @NonNull NBUIFontTextView textLeftEmojisCount, @NonNull LinearLayout thumbUp, @NonNull NBUIFontTextView thumbUpCount, @NonNull AppCompatImageView viewDetail) {
    this.rootView = rootView;
    // Both fields now refer to one object, so anything done through emojiBar shows through
    // rootView and getRoot too.
    this.emojiBar = rootView;
    this.actionArea = actionArea;
    this.comment = comment;
    this.commentCount = commentCount;
    this.commentIcon = commentIcon;
    this.emoji1 = emoji1;
    this.emoji2 = emoji2;
    this.emoji3 = emoji3;
    this.emojiDetailText = emojiDetailText;
    this.emojiTips = emojiTips;
    this.likeIcon = likeIcon;
    this.share = share;
    this.spaceLeftEmojis = spaceLeftEmojis;
    this.textLeftEmojisCount = textLeftEmojisCount;
    this.thumbUp = thumbUp;
    this.thumbUpCount = thumbUpCount;
    this.viewDetail = viewDetail;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsCardBottomBarBinding bind(@NonNull View rootView) {
    // id is set before each search, so a break out of missingId always leaves it naming the view
    // that was being looked for; findChildViewById searches rootView's children, never rootView
    // itself.
    int id;
    missingId: {
      id = R.id.actionArea;
      // findChildViewById is generic, so the assignment casts implicitly; a view of another class
      // under this id throws ClassCastException instead of the missing-view exception.
      LinearLayout actionArea = ViewBindings.findChildViewById(rootView, id);
      if (actionArea == null) {
        break missingId;
      }

      id = R.id.comment;
      NBUIFontTextView comment = ViewBindings.findChildViewById(rootView, id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.commentCount;
      NBUIFontTextView commentCount = ViewBindings.findChildViewById(rootView, id);
      if (commentCount == null) {
        break missingId;
      }

      id = R.id.commentIcon;
      AppCompatImageView commentIcon = ViewBindings.findChildViewById(rootView, id);
      if (commentIcon == null) {
        break missingId;
      }

      id = R.id.emoji1;
      // The three reaction images are searched separately and each is required, so a layout with
      // fewer than three of them cannot be bound.
      AppCompatImageView emoji1 = ViewBindings.findChildViewById(rootView, id);
      if (emoji1 == null) {
        break missingId;
      }

      id = R.id.emoji2;
      AppCompatImageView emoji2 = ViewBindings.findChildViewById(rootView, id);
      if (emoji2 == null) {
        break missingId;
      }

      id = R.id.emoji3;
      AppCompatImageView emoji3 = ViewBindings.findChildViewById(rootView, id);
      if (emoji3 == null) {
        break missingId;
      }

      id = R.id.emojiDetailText;
      NBUIFontTextView emojiDetailText = ViewBindings.findChildViewById(rootView, id);
      if (emojiDetailText == null) {
        break missingId;
      }

      id = R.id.emojiTips;
      NBUIFontTextView emojiTips = ViewBindings.findChildViewById(rootView, id);
      if (emojiTips == null) {
        break missingId;
      }

      id = R.id.likeIcon;
      AppCompatImageView likeIcon = ViewBindings.findChildViewById(rootView, id);
      if (likeIcon == null) {
        break missingId;
      }

      id = R.id.share;
      AppCompatImageView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.spaceLeftEmojis;
      View spaceLeftEmojis = ViewBindings.findChildViewById(rootView, id);
      if (spaceLeftEmojis == null) {
        break missingId;
      }

      id = R.id.textLeftEmojisCount;
      NBUIFontTextView textLeftEmojisCount = ViewBindings.findChildViewById(rootView, id);
      if (textLeftEmojisCount == null) {
        break missingId;
      }

      id = R.id.thumbUp;
      LinearLayout thumbUp = ViewBindings.findChildViewById(rootView, id);
      if (thumbUp == null) {
        break missingId;
      }

      id = R.id.thumbUpCount;
      NBUIFontTextView thumbUpCount = ViewBindings.findChildViewById(rootView, id);
      if (thumbUpCount == null) {
        break missingId;
      }

      id = R.id.viewDetail;
      AppCompatImageView viewDetail = ViewBindings.findChildViewById(rootView, id);
      if (viewDetail == null) {
        break missingId;
      }

      // Reached only when all sixteen searches succeed; the root cast comes last, so a root that
      // is not a NewsCardEmojiBottomBar fails after every child was found.
      return new NewsCardBottomBarBinding((NewsCardEmojiBottomBar) rootView, actionArea, comment, commentCount, commentIcon, emoji1, emoji2, emoji3, emojiDetailText, emojiTips, likeIcon, share, spaceLeftEmojis, textLeftEmojisCount, thumbUp, thumbUpCount, viewDetail);
    }
    // Example: with emoji3 absent, six searches have passed, id holds R.id.emoji3, the message
    // ends with its resource name, and the views already found are dropped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

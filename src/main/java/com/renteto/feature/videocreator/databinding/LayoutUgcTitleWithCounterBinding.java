/*
 * Binds a title input with a counter: a LinearLayout root holding a font edit text for the title
 * and a font text view for the count. bind finds both by ID and only then builds the object, and
 * both inflate overloads pass their root to it.
 */
package com.renteto.feature.videocreator.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.renteto.android.compo.view.textview.NBUIFontEditText;
import com.renteto.android.compo.view.textview.NBUIFontTextView;
import com.renteto.feature.videocreator.VideoCreatorR;

import androidx.viewbinding.ViewBinding;

public final class LayoutUgcTitleWithCounterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NBUIFontEditText tvTitle;

  @NonNull
  public final NBUIFontTextView tvTitleCount;

  private LayoutUgcTitleWithCounterBinding(@NonNull LinearLayout rootView,
      @NonNull NBUIFontEditText tvTitle, @NonNull NBUIFontTextView tvTitleCount) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvTitleCount = tvTitleCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUgcTitleWithCounterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUgcTitleWithCounterBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, so the root view, not the parent, is
    // returned and handed to bind.
    View root = inflater.inflate(VideoCreatorR.layout.layout_ugc_title_with_counter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUgcTitleWithCounterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ID tv_title resolves to an edit text; the cast fails with ClassCastException if the
      // layout places another type under it.
      id = VideoCreatorR.ViewIdRes.tv_title;
      NBUIFontEditText tvTitle = (NBUIFontEditText) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Checked second, so this ID appears in the exception only when the title field was found.
      id = VideoCreatorR.ViewIdRes.tv_title_count;
      NBUIFontTextView tvTitleCount = (NBUIFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCount == null) {
        break missingId;
      }

      // Requires a LinearLayout root; another root type throws ClassCastException.
      return new LayoutUgcTitleWithCounterBinding((LinearLayout) rootView, tvTitle, tvTitleCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the prompt tips layout shown while recording: a ConstraintLayout root with a campaign
 * topic tag text, the shadow layout around it and a campaign topic title. Callers inflate through
 * either overload or bind an existing root; in both cases bind finds the three children by ID and
 * builds the binding only when none is missing.
 */
package com.renteto.feature.videocreator.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.renteto.android.compo.view.textview.NBUIFontTextView;
import com.renteto.android.compo.viewgroup.framelayout.shadowlayout.NBUIShadowLayout;
import com.renteto.feature.videocreator.VideoCreatorR;

import androidx.viewbinding.ViewBinding;

public final class LayoutVideoPromptTipsInRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NBUIFontTextView campaignTopicTag;

  @NonNull
  public final NBUIShadowLayout campaignTopicTagLayout;

  @NonNull
  public final NBUIFontTextView campaignTopicTitle;

  private LayoutVideoPromptTipsInRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull NBUIFontTextView campaignTopicTag,
      @NonNull NBUIShadowLayout campaignTopicTagLayout,
      @NonNull NBUIFontTextView campaignTopicTitle) {
    this.rootView = rootView;
    this.campaignTopicTag = campaignTopicTag;
    this.campaignTopicTagLayout = campaignTopicTagLayout;
    this.campaignTopicTitle = campaignTopicTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoPromptTipsInRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the returned root detached from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoPromptTipsInRecordBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Parent lends layout params only; attaching is done separately so that bind gets the inflated
    // root.
    View root = inflater.inflate(VideoCreatorR.layout.layout_video_prompt_tips_in_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoPromptTipsInRecordBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup so that, after a break, it names the missing child. The tag
    // is checked before its layout and the title, so with the tag present and the layout absent
    // the message names campaign_topic_tag_layout.
    missingId: {
      id = VideoCreatorR.ViewIdRes.campaignTopicTag;
      NBUIFontTextView campaignTopicTag = (NBUIFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (campaignTopicTag == null) {
        break missingId;
      }

      id = VideoCreatorR.ViewIdRes.campaign_topic_tag_layout;
      NBUIShadowLayout campaignTopicTagLayout = (NBUIShadowLayout) ViewBindings.findChildViewById(rootView, id);
      if (campaignTopicTagLayout == null) {
        break missingId;
      }

      id = VideoCreatorR.ViewIdRes.campaignTopicTitle;
      NBUIFontTextView campaignTopicTitle = (NBUIFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (campaignTopicTitle == null) {
        break missingId;
      }

      // Casting requires a ConstraintLayout root.
      return new LayoutVideoPromptTipsInRecordBinding((ConstraintLayout) rootView, campaignTopicTag,
          campaignTopicTagLayout, campaignTopicTitle);
    }
    // Reached only by a break from a failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

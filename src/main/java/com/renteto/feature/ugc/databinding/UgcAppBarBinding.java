package com.renteto.feature.ugc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renteto.R;
import com.renteto.android.compo.view.textview.NBUIFontTextView;
import com.renteto.infra.image.NBImageView;

/**
 * The short post's author bar (layout ugc_app_bar): back and share icons on the detail toolbar,
 * the author's avatar, account, handle and date, the follow button, and the more and close
 * buttons of the post header.
 */
public final class UgcAppBarBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView avatarIcon;

    @NonNull
    public final NBImageView coverImage;

    @NonNull
    public final LinearLayout collapsingLayout;

    @NonNull
    public final NBUIFontTextView actionText;

    @NonNull
    public final NBUIFontTextView titleText;

    @NonNull
    public final NBUIFontTextView tagText;

    @NonNull
    public final NBUIFontTextView subtitleText;

    @NonNull
    public final NBUIFontTextView followTv;

    @NonNull
    public final AppCompatImageView moreBtn;

    @NonNull
    public final AppCompatImageView shareIcon;

    @NonNull
    public final AppCompatImageView closeBtn;

    private UgcAppBarBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView avatarIcon,
            @NonNull NBImageView coverImage, @NonNull LinearLayout collapsingLayout,
            @NonNull NBUIFontTextView actionText, @NonNull NBUIFontTextView titleText,
            @NonNull NBUIFontTextView tagText, @NonNull NBUIFontTextView subtitleText,
            @NonNull NBUIFontTextView followTv, @NonNull AppCompatImageView moreBtn,
            @NonNull AppCompatImageView shareIcon, @NonNull AppCompatImageView closeBtn) {
        this.rootView = rootView;
        this.avatarIcon = avatarIcon;
        this.coverImage = coverImage;
        this.collapsingLayout = collapsingLayout;
        this.actionText = actionText;
        this.titleText = titleText;
        this.tagText = tagText;
        this.subtitleText = subtitleText;
        this.followTv = followTv;
        this.moreBtn = moreBtn;
        this.shareIcon = shareIcon;
        this.closeBtn = closeBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UgcAppBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UgcAppBarBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ugc_app_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UgcAppBarBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.avatar_icon;
            AppCompatImageView avatarIcon = ViewBindings.findChildViewById(rootView, id);
            if (avatarIcon == null) {
                break missingId;
            }
            id = R.id.cover_image;
            NBImageView coverImage = ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }
            id = R.id.collapsing_layout;
            LinearLayout collapsingLayout = ViewBindings.findChildViewById(rootView, id);
            if (collapsingLayout == null) {
                break missingId;
            }
            id = R.id.action_text;
            NBUIFontTextView actionText = ViewBindings.findChildViewById(rootView, id);
            if (actionText == null) {
                break missingId;
            }
            id = R.id.title_text;
            NBUIFontTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.tag_text;
            NBUIFontTextView tagText = ViewBindings.findChildViewById(rootView, id);
            if (tagText == null) {
                break missingId;
            }
            id = R.id.subtitle_text;
            NBUIFontTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            id = R.id.follow_tv;
            NBUIFontTextView followTv = ViewBindings.findChildViewById(rootView, id);
            if (followTv == null) {
                break missingId;
            }
            id = R.id.more_btn;
            AppCompatImageView moreBtn = ViewBindings.findChildViewById(rootView, id);
            if (moreBtn == null) {
                break missingId;
            }
            id = R.id.share_icon;
            AppCompatImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
            if (shareIcon == null) {
                break missingId;
            }
            id = R.id.close_btn;
            AppCompatImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
            if (closeBtn == null) {
                break missingId;
            }
            return new UgcAppBarBinding((LinearLayout) rootView, avatarIcon, coverImage, collapsingLayout,
                    actionText, titleText, tagText, subtitleText, followTv, moreBtn, shareIcon, closeBtn);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
